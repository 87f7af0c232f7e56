/*
 * Base for the app's activities. onCreate sets the status bar style and slide-in transition,
 * inflates getLayoutId, binds ButterKnife and then calls initViews, and finish plays the matching
 * exit animation. It keeps one loading dialog at a time, cancels its dialogs in onDestroy and
 * unregisters from the default EventBus if the activity had registered.
 */
package measurement.ndjqt.altilude.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import measurement.ndjqt.altilude.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
	protected Context context;
	protected BaseActivity self;
	
	/**
	 * Runs after the status bar and transition are set but before setContentView, so work that
	 * must come before the layout is inflated belongs here.
	 */
	protected void initBeforeContent() {}
	
	protected boolean isImmersiveStatusBar() {
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isImmersiveStatusBar() is read before setContentView; subclasses override it to pick translucent
		// or light status bar mode.
		if (isImmersiveStatusBar()) {
			QMUIStatusBarHelper.translucent(this);
		} else {
			QMUIStatusBarHelper.setStatusBarLightMode(this);
		}
		context = this;
		self = this;
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		initBeforeContent();
		setContentView(getLayoutId());
		// Binding must follow setContentView so the annotated views exist, and initViews comes
		// after it so bound fields are ready.
		ButterKnife.bind(this);
		initViews();
		
	}
	
	protected abstract void initViews();
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the back_enter/back_exit pair replaces the default closing
		// animation.
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}
	
	protected abstract int getLayoutId();
	
	private QMUITipDialog timedDialog;
	
	private QMUITipDialog dialog;
	
	protected void showLoadingDialog(String loadText) {
		dismissDialog();
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
		builder.setTipWord(loadText);
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Same steps as showLoadingDialog except that it passes false to create().
	 */
	protected void showLoadingDialogNotCancelable(String loadText) {
		dismissDialog();
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
		builder.setTipWord(loadText);
		dialog = builder.create(false);
		dialog.show();
	}
	
	protected void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1025 is routed to turnSystemPermissionBack; other codes reach only the
		// superclass.
		if (requestCode == 1025) {
			turnSystemPermissionBack();
		}
	}
	
	protected void turnSystemPermissionBack() {
		System.out.println("BaseActivity-turnSystemPermissionBack");
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering here means a subclass that registered with EventBus need not unregister
		// itself.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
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
