/*
 * Shows the card agreement in a new fullscreen dialog on each tap. The dialog is stored in a
 * Ref.ObjectRef shared with CloseDialogClickListener, so the close button acts on this same
 * instance. Back presses and outside touches are disabled, which leaves that button as the way
 * out. The agreement page is loaded from the app's bundled asset into the layout's WebView before
 * the dialog is shown.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TypeCastException;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quarevel.pay.R;

import org.jetbrains.anko.AnkoPackage;

final class ShowProtocolClickListener implements View.OnClickListener {
    final CardTransCard card;

    ShowProtocolClickListener(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        Ref.ObjectRef dialogRef = new Ref.ObjectRef();
        Dialog protocolDialog = new Dialog((Context)this.card, R.style.Dialog_Fullscreen);
        dialogRef.element = protocolDialog;
        LayoutInflater inflater = AnkoPackage.getLayoutInflater(this.card);
        if (inflater == null) {
            Intrinsics.throwNpe();
        }

        View dialogView = inflater.inflate(R.layout.dialog_card_protocal, (ViewGroup)null);
        ((Dialog)dialogRef.element).setContentView(dialogView);
        ((Dialog)dialogRef.element).setCancelable(false);
        ((Dialog)dialogRef.element).setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.proto_btn).setOnClickListener((View.OnClickListener) (new CloseDialogClickListener(dialogRef)));
        View webViewView = dialogView.findViewById(R.id.webView1);
        if (webViewView == null) {
            // If webView1 is not found, the null view surfaces here as a TypeCastException instead
            // of a null WebView.
            throw new TypeCastException("android.view.View! cannot be cast to android.webkit.WebView");
        }

        WebView webView = (WebView)webViewView;
        webView.loadUrl("file:///android_asset/cardproto.html");
        ((Dialog)dialogRef.element).show();
    }
}
