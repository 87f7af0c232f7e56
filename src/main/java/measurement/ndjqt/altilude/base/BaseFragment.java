/*
 * Base for the app's QMUI fragments. onCreateView inflates getLayoutId, binds ButterKnife and
 * calls initViews, and onViewCreated then offers a lazyLoad hook that runs once. The fragment
 * holds two separate dialogs: a loading dialog that the caller dismisses, and a tip dialog that
 * closes itself after one second. onDestroy releases both and drops any EventBus registration.
 * Results for request code 1025 go to turnSystemPermissionBack.
 */
package measurement.ndjqt.altilude.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
	/**
	 * activity and context are captured in onCreateView, so they stay null until the view has been
	 * created.
	 */
	protected FragmentActivity activity;
	protected Context context;
	private boolean needLoad = true;
	
	@Override
	protected View onCreateView() {
		activity = getActivity();
		context = getContext();
		// Inflated with a null parent, so the root element's layout_* attributes have no container
		// to apply to.
		View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
		ButterKnife.bind(this, view);
		initViews();
		return view;
	}
	
	//只在第一次调用时执行 lazyLoad
	@Override
	protected void onViewCreated(View rootView) {
		super.onViewCreated(rootView);
		// lazyLoad runs after super.onViewCreated and only on the first call. A new fragment
		// instance starts with needLoad true again.
		if (needLoad) {
			lazyLoad();
			needLoad = false;
		}
	}
	
	protected void initViews() {}
	
	protected void lazyLoad() {}
	
	protected abstract int getLayoutId();
	
	private QMUITipDialog timedDialog;
	
	/**
	 * Only the latest tip is kept in timedDialog; a new tip dismisses the one before. The 1000 ms
	 * delayed dismiss acts on whatever timedDialog holds when it fires.
	 */
	protected void showSuccessTip(View v, String tips) {
		dismissTimedDialog();
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
		builder.setTipWord(tips);
		timedDialog = builder.create();
		timedDialog.show();
		v.postDelayed(this::dismissTimedDialog, 1000);
	}
	
	/**
	 * Uses the same timedDialog slot and one-second dismissal as showSuccessTip, with
	 * ICON_TYPE_FAIL.
	 */
	protected void showWarningTip(View v, String tips) {
		dismissTimedDialog();
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
		builder.setTipWord(tips);
		timedDialog = builder.create();
		timedDialog.show();
		v.postDelayed(this::dismissTimedDialog, 1000);
	}
	
	/**
	 * Same flow again, with ICON_TYPE_INFO as the icon.
	 */
	protected void showErrorTip(View v, String tips) {
		dismissTimedDialog();
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
		builder.setTipWord(tips);
		timedDialog = builder.create();
		timedDialog.show();
		v.postDelayed(this::dismissTimedDialog, 1000);
	}
	
	private QMUITipDialog dialog;
	
	protected void showLoadingDialog(String loadText) {
		// A dialog already showing is dismissed before it is replaced.
		dismissDialog();
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
		builder.setTipWord(loadText);
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Only dismisses; the reference is kept until onDestroy cancels it and clears it.
	 */
	protected void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
	
	private void dismissTimedDialog() {
		// The isShowing check makes a call do nothing when the tip is already closed, for example
		// when the posted one-second dismiss fires after a manual close.
		if (timedDialog != null && timedDialog.isShowing())
			timedDialog.dismiss();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1025) {
			turnSystemPermissionBack();
		}
	}
	
	protected void turnSystemPermissionBack() {
		System.out.println("BaseFragment-turnSystemPermissionBack");
	}
	
	@Override
	public void onDestroy() {
		// Unregistering here spares subclasses that registered with EventBus from doing it
		// themselves.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
		
		// Both dialogs are cancelled and set to null so the destroyed fragment no longer holds
		// them.
		if (timedDialog != null) {
			timedDialog.cancel();
			timedDialog = null;
		}
		
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}
	
}
