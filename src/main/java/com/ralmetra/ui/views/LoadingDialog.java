/*
 * A loading indicator built on a single lazily created AlertDialog with a custom inflated layout.
 * The constructor and the public methods delegate to JniLib1705028153. showDialog builds or reuses
 * the dialog, shows it only while the activity is alive, and lets the back key cancel it but not
 * outside touches.
 */
package com.ralmetra.ui.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ralmetra.R;
import com.fort.andJni.JniLib1705028153;

public class LoadingDialog {


    private static final String TAG = "cobp_isfxdf";

    private Dialog dialog;

    public LoadingDialog() {
        JniLib1705028153.cV(this,
                279);
    }

    private void hide() {
        JniLib1705028153.cV(this,
                280);
    }

    private void showDialog(Activity context) {

        // The dialog is created once and reused on later calls.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style._cobp_Ccb_Theme_Dialog).create();
        }

        if (context != null && !context.isFinishing()) {
            dialog.show();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.cobp_kfpt_loading_dialog, null);

        // 设置返回键是否有效
        dialog.setCancelable(true);
        // 外部是否可点击
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();

        // The content is set after show(), because the first show installs the default alert
        // layout, which this then replaces.
        window.setContentView(inflate);
    }

    public boolean isShowing() {
        return JniLib1705028153.cZ(this,
                276);
    }

    public void dismiss() {
        JniLib1705028153.cV(this,
                277);
    }

    public void show(Activity context) {
        JniLib1705028153.cV(this, context,
                278);

    }

}
