/*
 * Updates the swipe-test screen from reader messages, keyed on msg.what. Code 1 shows a status
 * string and enables the prompt, and code 3 shows a string and disables the prompt. Code 2 records
 * a successful swipe: the masked card number is added to the activity's list, the list and the
 * swipe count are refreshed, and the reader is cleared and reset for the next card. Any other code
 * returns false.
 */
package com.quarevel.pay.acty;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.CardNumberFormatter;

import java.util.ArrayList;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

final class SearchResultHandler implements Handler.Callback {

    final SwipeRelActy activity;

    SearchResultHandler(SwipeRelActy activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean _activity;
        switch (msg.what) {
            // For codes 1 and 3, msg.obj must be a String; a null obj throws TypeCastException and
            // a non-String obj fails the cast.
            case 1:
                TextView promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                promptView.setEnabled(true);
                promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                if (msg.obj == null) {
                    throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                }
                promptView.setText((CharSequence) ((String) msg.obj));
                _activity = true;
                break;
            case 2:
                promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                promptView.setEnabled(true);
                promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                // The prompt is enabled only while the success text is set and is disabled right
                // after, so this case leaves the prompt disabled.
                promptView.setText("刷卡成功,请点击开始再次测试");
                promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                promptView.setEnabled(false);
                String trackMsg = "";
                BasePaymentReader reader = SwipeRelActy.getCardReader(activity);
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                // Only non-empty track data is masked with CardNumberFormatter.mask and added to
                // the list. An empty reading adds nothing, but the list view and count below are
                // still refreshed.
                if (!TextUtils.isEmpty((CharSequence) reader.getTrackData())) {
                    reader = SwipeRelActy.getCardReader(activity);
                    if (reader == null) {
                        Intrinsics.throwNpe();
                    }
                    trackMsg = CardNumberFormatter.mask(reader.getTrackData());
                    Intrinsics.checkExpressionValueIsNotNull(trackMsg, "CardNumUtil.disposeCardN\u2026eController!!.cardNumber)");
                }
                if (!TextUtils.isEmpty((CharSequence) trackMsg)) {
                    ArrayList<String> list = activity.getCardNumbers();
                    if (list == null) {
                        Intrinsics.throwNpe();
                    }
                    list.add(trackMsg);
                }
                // updateCardList receives the whole accumulated list, not just the new entry, on
                // every successful swipe.
                activity.updateCardList(activity.getCardNumbers());
                TextView userMessage = activity.getTotalView();
                if (userMessage == null) {
                    Intrinsics.throwNpe();
                }
                userMessage.setVisibility(View.VISIBLE);
                userMessage = activity.getTotalView();
                if (userMessage == null) {
                    Intrinsics.throwNpe();
                }
                StringBuilder builder = new StringBuilder().append("尊敬的用户，您成功刷卡:");
                ArrayList<String> list = activity.getCardNumbers();
                if (list == null) {
                    Intrinsics.throwNpe();
                }
                // The count is the list size, so after three swipes with readable data the text
                // ends with 3 followed by 次; swipes with empty data do not raise it.
                userMessage.setText((CharSequence) builder.append(list.size()).append("次").toString());
                reader = SwipeRelActy.getCardReader(activity);
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                // The track data is cleared before reset, so a later success message does not pick
                // up this card's data again if the next read yields nothing.
                reader.setTrackData("");
                reader = SwipeRelActy.getCardReader(activity);
                if (reader != null) {
                    reader.reset();
                }
                _activity = true;
                break;
            case 3:
                promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                if (msg.obj == null) {
                    throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                }
                promptView.setText((CharSequence) ((String) msg.obj));
                promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                promptView.setEnabled(false);
                _activity = true;
                break;
            // Returning false for any other code lets the Handler fall back to its own
            // handleMessage.
            default:
                _activity = false;
        }
        return _activity;
    }
}
