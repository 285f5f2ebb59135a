/*
 * Updates the bind dialog from reader messages. A message with what 1 sets the prompt text to the
 * String in obj. A message with what 2 replaces that text with a fixed swipe-success line and
 * reveals the bind button. A message with what 3 hides that button, closes the dialog and shows
 * obj as a long toast. Handled cases return true, and any other what returns false, so the
 * Handler's own handleMessage still runs.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.R;

final class SwipePromptCallback implements Handler.Callback {
    final BindSwipeActy bindActy;

    SwipePromptCallback(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final boolean handleMessage(Message message) {
       boolean ret = false;
       switch (message.what) {
          case 1:
             // The bind dialog view must exist and contain swipe_promot_tv; otherwise this throws
             // before any text changes.
             View promptDialogView = BindSwipeActy.getBindDialogView(this.bindActy);
             if (promptDialogView == null) {
                Intrinsics.throwNpe();
             }

             View promptView = promptDialogView.findViewById(R.id.swipe_promot_tv);
             if (promptView == null) {
                throw new TypeCastException("android.view.View! cannot be cast to android.widget.TextView");
             }

             TextView promptText = (TextView)promptView;
             Object promptObj = message.obj;
             // obj must be a non-null String: null throws TypeCastException, and any other type
             // fails the cast with ClassCastException.
             if (promptObj == null) {
                throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
             }

             promptText.setText((CharSequence)((String)promptObj));
             ret = true;
             break;
          case 2:
             View swipedDialogView = BindSwipeActy.getBindDialogView(this.bindActy);
             if (swipedDialogView == null) {
                Intrinsics.throwNpe();
             }

             View swipedPromptView = swipedDialogView.findViewById(R.id.swipe_promot_tv);
             if (swipedPromptView == null) {
                throw new TypeCastException("android.view.View! cannot be cast to android.widget.TextView");
             }

             TextView swipedPromptText = (TextView)swipedPromptView;
             swipedPromptText.setText("您已刷卡成功,请绑定刷卡器");
             View bindDialogView = BindSwipeActy.getBindDialogView(this.bindActy);
             if (bindDialogView == null) {
                Intrinsics.throwNpe();
             }

             // BindDismissClickListener and case 3 below hide this same button again.
             bindDialogView.findViewById(R.id.swipe_bind_btn).setVisibility(View.VISIBLE);
             ret = true;
             break;
          case 3:
             View boundDialogView = BindSwipeActy.getBindDialogView(this.bindActy);
             if (boundDialogView == null) {
                Intrinsics.throwNpe();
             }

             // The button is hidden and the dialog dismissed before obj is checked, so a null obj
             // still leaves the dialog closed.
             boundDialogView.findViewById(R.id.swipe_bind_btn).setVisibility(View.GONE);
             Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
             if (bindDialog == null) {
                Intrinsics.throwNpe();
             }

             bindDialog.dismiss();
             Context context = (Context)this.bindActy;
             Object resultObj = message.obj;
             if (resultObj == null) {
                throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
             }

             Toast.makeText(context, (CharSequence)((String)resultObj), Toast.LENGTH_LONG).show();
             ret = true;
       }

       // false only for a what other than 1, 2 or 3.
       return ret;
    }
}
