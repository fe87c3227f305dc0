/*
 * Stand-in for the packer's native runtime, which can't be had. The packer moved many method
 * bodies of com.ralmetra into a native library; each such method calls cV (void), cZ (boolean),
 * cL (Object) or cI (int) with its arguments and an id last. For each id this class does the work
 * that the calling method's name, class, fields and comments imply, reaching private fields and
 * methods by reflection as native code reaches them.
 */
package com.fort.andJni;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.ralmetra.g.UiUtil;
import com.ralmetra.g.ValueChecker;
import com.ralmetra.ui.views.CloudWebView;

import org.bouncycastle.util.encoders.Hex;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public final class JniLib1705028153 {

    /** Request code of the file chooser started for a CloudWebView. */
    private static final int FILE_CHOOSER_REQUEST = 0x4643;

    public static void cV(Object... args) {
        call(args);
    }

    public static boolean cZ(Object... args) {
        return (Boolean) call(args);
    }

    public static Object cL(Object... args) {
        return call(args);
    }

    public static int cI(Object... args) {
        return (Integer) call(args);
    }

    @SuppressWarnings("unchecked")
    private static Object call(Object... a) {
        try {
            switch ((Integer) a[a.length - 1]) {
                case 168: // DownloadHandler(context)
                    set(a[0], "context", a[1]);
                    return null;
                case 167: { // DownloadHandler.onDownloadStart: an app that views the URL opens it
                    Context context = get(a[0], "context");
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) a[1]))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return null;
                }
                case 177: { // SharedPrefsHelper(context)
                    SharedPreferences preferences = ((Context) a[1])
                            .getSharedPreferences((String) get(a[0], "SP_NAME"), Context.MODE_PRIVATE);
                    set(a[0], "preferences", preferences);
                    set(a[0], "editor", preferences.edit());
                    return null;
                }
                case 170:
                    editor(a[0]).apply();
                    return null;
                case 171:
                    editor(a[0]).putString((String) a[1], (String) a[2]);
                    return null;
                case 172:
                    editor(a[0]).putBoolean((String) a[1], (Boolean) a[2]);
                    return null;
                case 173:
                    return preferences(a[0]).getBoolean((String) a[1], false);
                case 176:
                    return preferences(a[0]).getString((String) a[1], null);
                case 174: // remove
                case 175: // delete
                    editor(a[0]).remove((String) a[1]).apply();
                    return null;
                case 179: // ValueChecker.isInvalid(Object)
                    return a[0] == null || ValueChecker.isInvalid(new String[]{a[0].toString()});
                case 180: // ValueChecker.isInvalid(String)
                    return ValueChecker.isInvalid(new String[]{(String) a[0]});
                case 188: // StringConverter.convert: hex digits to the UTF-8 text they encode
                    return new String(Hex.decode((String) a[0]), StandardCharsets.UTF_8);
                case 190: // UiUtil.dpToPx
                    return Math.round((Float) a[1] * ((Context) a[0]).getResources().getDisplayMetrics().density);
                case 194: // UiUtil.spToPx
                    return Math.round((Float) a[1] * ((Context) a[0]).getResources().getDisplayMetrics().scaledDensity);
                case 191: // UiUtil.showToast
                    UiUtil.toast = Toast.makeText((Context) a[0], (String) a[1], Toast.LENGTH_SHORT);
                    UiUtil.toast.show();
                    return null;
                case 192: // UiUtil.checkPermissions
                    for (String permission : UiUtil.getPermissions()) {
                        if (((Context) a[0]).checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            return false;
                        }
                    }
                    return true;
                case 193: // UiUtil.isValid
                    return !ValueChecker.isInvalid((String) a[0]);
                case 278: { // LoadingDialog.show(activity)
                    Method showDialog = a[0].getClass().getDeclaredMethod("showDialog", Activity.class);
                    showDialog.setAccessible(true);
                    showDialog.invoke(a[0], a[1]);
                    return null;
                }
                case 276: { // LoadingDialog.isShowing
                    Dialog dialog = get(a[0], "dialog");
                    return dialog != null && dialog.isShowing();
                }
                case 277: // LoadingDialog.dismiss
                case 280: { // LoadingDialog.hide
                    Dialog dialog = get(a[0], "dialog");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return null;
                }
                case 271: { // onShowFileChooser(webView, filePathCallback, fileChooserParams)
                    CloudWebView view = (CloudWebView) a[1];
                    view.filePathCallback = (ValueCallback<Uri[]>) a[2];
                    ((Activity) view.getContext()).startActivityForResult(
                            ((WebChromeClient.FileChooserParams) a[3]).createIntent(), FILE_CHOOSER_REQUEST);
                    return true;
                }
                case 267: // openFileChooser(valueCallback, acceptType)
                case 268: { // openFileChooser(valueCallback, acceptType, capture)
                    CloudWebView view = get(a[0], "this$0");
                    ValueCallback<Uri> single = (ValueCallback<Uri>) a[1];
                    view.filePathCallback = uris -> single.onReceiveValue(uris == null || uris.length == 0 ? null : uris[0]);
                    String acceptType = (String) a[2];
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                            .setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                    ((Activity) view.getContext()).startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                    return null;
                }
                case 269: // onProgressChanged: WebChromeClient's own does nothing
                    return null;
                case 270: // onReceivedTitle: the holding Activity's title
                    ((Activity) ((WebView) a[1]).getContext()).setTitle((String) a[2]);
                    return null;
                case 274: // startActionMode(callback): as View does, the primary type
                    return ((View) a[0]).startActionMode((ActionMode.Callback) a[1], ActionMode.TYPE_PRIMARY);
                case 275: { // startActionMode(callback, type): the WebView's own action mode
                    ActionMode mode = (ActionMode) MethodHandles.privateLookupIn(CloudWebView.class, MethodHandles.lookup())
                            .findSpecial(WebView.class, "startActionMode",
                                    MethodType.methodType(ActionMode.class, ActionMode.Callback.class, int.class),
                                    CloudWebView.class)
                            .invoke(a[0], a[1], a[2]);
                    set(a[0], "actionMode", mode);
                    if (mode != null) {
                        Menu menu = mode.getMenu();
                        for (int i = 0; i < menu.size(); i++) {
                            menu.getItem(i).setOnMenuItemClickListener((MenuItem.OnMenuItemClickListener) a[0]);
                        }
                    }
                    return mode;
                }
                case 272: // startSelectionActionMode(mode)
                    set(a[0], "actionMode", a[1]);
                    return a[1];
                case 273: { // onMenuClicked
                    ActionMode mode = get(a[0], "actionMode");
                    if (mode != null) {
                        mode.finish();
                    }
                    return null;
                }
                case 169: // constructors with nothing more to do
                case 178:
                case 187:
                case 189:
                case 279:
                    return null;
                default:
                    throw new IllegalArgumentException("unknown id " + a[a.length - 1]);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences preferences(Object helper) throws ReflectiveOperationException {
        return get(helper, "preferences");
    }

    private static SharedPreferences.Editor editor(Object helper) throws ReflectiveOperationException {
        return get(helper, "editor");
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object owner, String name) throws ReflectiveOperationException {
        return (T) field(owner, name).get(owner);
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        field(owner, name).set(owner, value);
    }
}
