/*
 * Requests runtime permissions through XXPermissions and calls the caller's onGranted only when
 * the library reports that all of them were granted. A partial grant or a denial opens a dialog
 * offering to go to the permission settings instead.
 */
package measurement.ndjqt.altilude.e;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionHelper {
	public interface PermissionCallback {
		void onGranted();
	}
	
	//申请权限，全部授予后回调；被拒绝时弹窗提示去授权
	public static void requestPermissions(Activity activity, PermissionCallback callback,
	                                      String... permissions) {
		
		XXPermissions permissionRequest = XXPermissions.with(activity);
		permissionRequest.permission(permissions);
		permissionRequest.request(new OnPermissionCallback() {
			// One flag per request, so the settings dialog appears at most once even if both a
			// partial onGranted and onDenied arrive.
			boolean dialogShown = false;
			
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				if (all) {
					if (callback != null)
						callback.onGranted();
				} else {
					if (!dialogShown) {
						showAuthorizationDialog(activity, permissions);
						dialogShown = true;
					}
				}
			}
			
			@Override
			public void onDenied(List<String> permissions, boolean never) {
				if (!dialogShown) {
					showAuthorizationDialog(activity, permissions);
					dialogShown = true;
				}
			}
		});
	}
	
	private static void showAuthorizationDialog(Activity activity, List<String> permissions) {
		com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity);
		builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
		builder.addAction("否", (dialog, which) -> dialog.dismiss());
		builder.addAction("是", (dialog, which) -> {
			dialog.dismiss();
			// Passes the list from the callback that opened the dialog, so the settings page opens
			// for exactly those permissions.
			XXPermissions.startPermissionActivity(activity, permissions);
		});
		builder.show();
	}
	
}
