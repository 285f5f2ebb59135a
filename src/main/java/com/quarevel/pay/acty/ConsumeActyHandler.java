/*
 * Turns the string replies of the activity's background requests into UI changes on the
 * ConsumeActy it wraps. The message's what value selects a branch. Each branch dismisses the
 * shared progress dialog and splits obj on '|'. For status "1" it decrypts the payload with the
 * activity's deviceId, compares an MD5 of the still-encrypted payload with the server's digest,
 * and parses the JSON with Gson. Results are written back into activity fields such as tradeList,
 * cardCertId, carryCheckResult and several dialog fields, then shown through dialogs, a list
 * refresh or a new ConsumeTradeDetailActy. Error codes "9990" and "9991" get a non-cancelable
 * dialog; other errors and malformed replies go through DialogUtil.showAlert.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.CarryCashResVO;
import com.quarevel.pay.vo.CheckCarryResVO;
import com.quarevel.pay.vo.DetailInfoResVO;
import com.quarevel.pay.vo.UploadUserCarryResVO;
import com.quarevel.pay.vo.UserTradeResVO;

import java.io.UnsupportedEncodingException;

/**
 * Built through the no-argument Handler constructor, so it is bound to the looper of the thread
 * that creates it. Every branch builds dialogs on consumeActy, so that thread has to be the
 * activity's UI thread. The handler keeps no state of its own beyond the activity reference, and
 * every result lands in that activity's fields.
 */
class ConsumeActyHandler extends Handler
{
  /**
   * The activity whose fields every branch reads and overwrites. It is package-private, so code in
   * this package that holds the handler can reach the activity through it.
   */
  final ConsumeActy consumeActy;
  
  ConsumeActyHandler(ConsumeActy consumeActy)
  {
    this.consumeActy = consumeActy;
  }
  
  // Responses arrive as "status|data|digest": status "1" means data is encrypted and the
  // digest is the Base64-encoded MD5 of it; otherwise data is an error code and the
  // digest part is the Base64-encoded error description.
  @Override
  public void handleMessage(Message message)
  {
    // Handler's own handleMessage does nothing, so this call has no effect on the branches that
    // follow.
    super.handleMessage(message);
    // The handled what values are 1, 2, 4, 5, 8, 9, 10, 11 and 12. Any other value returns at once
    // without even dismissing the progress dialog.
    switch (message.what)
    {
    default: 
      return;
    case 1: 
    {
      // The dialog is dismissed before any parsing, so the spinner disappears even when the reply
      // is malformed, fails its digest check or throws.
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      // The obj field must hold a non-null String. The cast and the split sit outside the try, so
      // a null obj or another type throws out of handleMessage instead of reaching the alert in
      // the catch.
      String result = (String)message.obj;
      // The pipe is escaped because split takes a regex. String.split drops trailing empty
      // strings, so "1|abc|" yields two parts and is shown raw at the end of this branch. By
      // contrast, "1||x" keeps its empty middle part and still counts as three.
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          // Only the exact text "1" selects the decrypt path. Any other status, such as "0" or
          // "01", is treated as an error reply whose second part is a code.
          if ("1".equals(parts[0]))
          {
            // Decryption runs before the digest check. A payload that cannot be decrypted throws
            // into the catch and produces the parse-failure alert, not the silent return used for
            // a digest mismatch.
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据已解密");
            // The server digest is turned into text with the platform default charset. The error
            // description later in this branch is decoded as UTF-8 instead.
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            // The local digest is taken over parts[1], the ciphertext as received, not over the
            // decrypted JSON. Both sides therefore describe the same bytes, and equals requires
            // them to match character for character, including letter case.
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            // On a mismatch nothing is shown. The code falls to the bare return after the progress
            // dialog is already gone, so the user sees no message at all.
            if (localMd5.equals(serverMd5))
            {
              Gson jsonParser = new Gson();
              Log.i("info", "  进入");
              UserTradeResVO userTradeResVO = jsonParser.fromJson(response, UserTradeResVO.class);
              // Only reqCode "0000" takes the success path. Any other code, including null, shows
              // the server's reqMsg as a plain alert.
              if ("0000".equals(userTradeResVO.getReqCode()))
              {
                // getTransList() is used without a null check. A null list throws, and the catch
                // reports it as a parse failure.
                if (userTradeResVO.getTransList().size() >= 1)
                {
                  // The pageTradeList field holds only the page just received, while tradeList
                  // accumulates every page shown so far.
                  this.consumeActy.pageTradeList = userTradeResVO.getTransList();
                  // Page 1 replaces the accumulated list and later pages append to it. For
                  // example, pageNo 1 with 10 trades gives 10 rows, then pageNo 2 with 10 more
                  // gives 20. This branch only reads pageNo and never advances it.
                  if (this.consumeActy.pageNo == 1) {
                    this.consumeActy.tradeList.clear();
                  }
                  this.consumeActy.tradeList.addAll(this.consumeActy.pageTradeList);
                  // The whole accumulated list is passed, not just the new page.
                  this.consumeActy.showTrades(this.consumeActy.tradeList);
                  return;
                }
                // An empty page clears pageTradeList and asks tradeAdapter, if one exists, to
                // redraw. The tradeList field itself is left alone, so rows from earlier pages
                // stay visible.
                if ((this.consumeActy.pageTradeList != null) && (this.consumeActy.pageTradeList.size() >= 1)) {
                  this.consumeActy.pageTradeList.clear();
                }
                if (this.consumeActy.tradeAdapter != null) {
                  this.consumeActy.tradeAdapter.notifyDataSetChanged();
                }
                // When earlier pages already produced rows, an empty page sets isLastPage and
                // shows a short notice. When nothing was ever loaded, the modal dialog that
                // follows is shown instead.
                if (this.consumeActy.tradeList.size() >= 1)
                {
                  this.consumeActy.isLastPage = true;
                  DialogUtil.showAlert(this.consumeActy, "亲，以上已是你所选日期的所有记录");
                  return;
                }
                // The dialog is kept in tipDialog. Turning off both cancel paths leaves its single
                // button, handled by DismissDialogListener2, as the only way to close it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("友情提示");
                builder.setMessage("亲，您还没有消费记录哦~");
                builder.setPositiveButton("确定", new DismissDialogListener2(this));
                this.consumeActy.tipDialog = builder.create();
                this.consumeActy.tipDialog.setCancelable(false);
                this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.tipDialog.show();
                return;
              }
              DialogUtil.showAlert(this.consumeActy, userTradeResVO.getReqMsg());
            }
            return;
          }
          // This is the error reply. parts[1] is taken verbatim as the code, and parts[2] is
          // decoded from Base64 as UTF-8 text.
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          Log.i("info", "错误描述:" + errorMsg);
          // Codes "9990" and "9991" get a dialog stored in loginDialog, with
          // GoLoginDialogListener4 on its only button. Every other code goes to a plain alert with
          // the decoded description.
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            builder.setPositiveButton("重新登录", new GoLoginDialogListener4(this));
            this.consumeActy.loginDialog = builder.create();
            this.consumeActy.loginDialog.setCancelable(false);
            this.consumeActy.loginDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.loginDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          // Any failure in decryption, Base64 decoding or JSON parsing lands here. Unlike most
          // other branches, this one also tells the user with a fixed alert.
          e.printStackTrace();
          DialogUtil.showAlert(this.consumeActy, "数据解析异常，请稍后重试");
          return;
        }
      }
      // A reply with other than three parts is shown as is. For example, "a|b|c|d" has four parts
      // and appears unchanged in the alert.
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 2: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        // Unlike case 1, the status test sits outside any try, and each path has its own catch
        // blocks. Those catches only print the stack trace, so a failure in this branch leaves the
        // user with no message.
        if ("1".equals(parts[0]))
        {
          try
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            // A digest mismatch here also ends silently, after the progress dialog has been
            // dismissed.
            if (localMd5.equals(serverMd5))
            {
              Gson jsonParser = new Gson();
              Log.i("info", "  进入");
              DetailInfoResVO detailInfoResVO = jsonParser.fromJson(response, DetailInfoResVO.class);
              // Only reqCode "0000" opens the detail screen. Other codes show the server's reqMsg.
              if ("0000".equals(detailInfoResVO.getReqCode()))
              {
                // The parsed VO travels in the Intent, and the putExtra overloads accept it only
                // as Serializable or Parcelable. The activity's tempKey is sent under "tradeNum"
                // next to it.
                Intent intent = new Intent(this.consumeActy, ConsumeTradeDetailActy.class);
                intent.putExtra("tradeNum", this.consumeActy.tempKey);
                intent.putExtra("responseTradeVO", detailInfoResVO);
                this.consumeActy.startActivity(intent);
                return;
              }
              DialogUtil.showAlert(this.consumeActy, detailInfoResVO.getReqMsg());
              return;
            }
            // A digest that does not match ends here: the payload is not an error code.
            return;
          }
          catch (UnsupportedEncodingException e)
          {
            e.printStackTrace();
            return;
          }
          catch (Exception e)
          {
            e.printStackTrace();
            return;
          }
        }
        // Reading parts[1] cannot fail here because the length test above guarantees three parts.
        String errorCode = parts[1];
        Log.i("info", "错误代码:" + errorCode);
        try
        {
          // The RuntimeException catch covers unchecked failures such as malformed Base64 text
          // reported by the decoder. As with the other catches in this branch, nothing is shown to
          // the user.
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          Log.i("info", "错误描述:" + errorMsg);
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            // The dialog is stored in loginDialog, as in case 1, but with GoLoginDialogListener6
            // on its button. Any earlier loginDialog reference is overwritten.
            builder.setPositiveButton("重新登录", new GoLoginDialogListener6(this));
            this.consumeActy.loginDialog = builder.create();
            this.consumeActy.loginDialog.setCancelable(false);
            this.consumeActy.loginDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.loginDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
          return;
        }
        catch (RuntimeException e)
        {
          e.printStackTrace();
          return;
        }
      }
      // A malformed reply is shown raw, the same way as in case 1.
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 4: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            // From here on, cases 4 to 12 share one structure. The only differences are the VO
            // type, the dialog field and the listeners.
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            // The digest is decoded in one expression, again with the platform default charset,
            // before comparing it with the MD5 of the ciphertext.
            String serverMd5 = new String(Base64.decode(parts[2].getBytes("UTF-8")));
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              // Cases 4, 8, 9, 10 and 11 all parse the same UploadUserCarryResVO type.
              UploadUserCarryResVO uploadResVO = new Gson().fromJson(response, UploadUserCarryResVO.class);
              if ("0000".equals(uploadResVO.getReqCode()))
              {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                // The id is turned into text with String.valueOf. The assignment is skipped only
                // when that text is empty, and in that case the previous cardCertId stays in
                // place.
                if (!TextUtils.isEmpty(String.valueOf(uploadResVO.getCardCerId()))) {
                  this.consumeActy.cardCertId = String.valueOf(uploadResVO.getCardCerId());
                }
                builder.setMessage("证件上传已成功~");
                // Cases 4, 8, 9, 10 and 11 differ only in this success listener:
                // MarkBankImageUploadedListener here, and a different Mark...Listener in each of
                // the others.
                builder.setPositiveButton("确定", new MarkBankImageUploadedListener(this));
                // All five upload branches share the uploadDialog field, so a later upload reply
                // replaces this reference.
                this.consumeActy.uploadDialog = builder.create();
                this.consumeActy.uploadDialog.setCancelable(false);
                this.consumeActy.uploadDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.uploadDialog.show();
                return;
              }
              // A verified reply with a code other than "0000" shows reqMsg. A digest mismatch
              // returns silently, as elsewhere.
              DialogUtil.showAlert(this.consumeActy, uploadResVO.getReqMsg());
            }
            return;
          }
          // In the error path, from this case on, the re-login dialog is stored in tipDialog
          // instead of loginDialog, and the decoded description is not logged.
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            // GoLoginDialogListener2 handles the only button. Cases 5 and 8 to 12 each use their
            // own numbered GoLoginDialogListener here.
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener2(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          // From this case on, failures only print a stack trace, so the user gets no alert.
          e.printStackTrace();
          return;
        }
      }
      // A reply whose part count is not three is shown verbatim.
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 5: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              Gson jsonParser = new Gson();
              // The parsed result is kept in the activity's carryCheckResult field rather than a
              // local, so it stays available after this call. It is replaced on every verified
              // reply, even one whose reqCode is not "0000".
              this.consumeActy.carryCheckResult = jsonParser.fromJson(response, CheckCarryResVO.class);
              if ("0000".equals(this.consumeActy.carryCheckResult.getReqCode()))
              {
                // Success shows a two-button dialog: CardCertStatusListener on confirm and
                // DismissDialogListener1 on cancel. Its message appends the carry_money_strg
                // string resource to a fixed first line.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("T+0提现说明");
                builder.setMessage("1.提现手续费 = 提现金额 *提现手续费费率." + this.consumeActy.getResources().getString(R.string.carry_money_strg));
                builder.setPositiveButton("确定", new CardCertStatusListener(this));
                builder.setNegativeButton("取消", new DismissDialogListener1(this));
                // The dialog is kept in carryDialog. Both cancel paths are turned off, so only the
                // two buttons close it.
                this.consumeActy.carryDialog = builder.create();
                this.consumeActy.carryDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.carryDialog.setCancelable(false);
                this.consumeActy.carryDialog.show();
                return;
              }
              // A non-"0000" reply reads reqMsg from the stored carryCheckResult, which now holds
              // that failed result.
              DialogUtil.showAlert(this.consumeActy, this.consumeActy.carryCheckResult.getReqMsg());
            }
            return;
          }
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            // GoLoginDialogListener3 handles the re-login button for this branch, and the dialog
            // goes into tipDialog.
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener3(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 8: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              // This follows the same flow as case 4, with MarkSignatureUploadedListener on the
              // success button and GoLoginDialogListener1 on the re-login one.
              UploadUserCarryResVO uploadResVO = new Gson().fromJson(response, UploadUserCarryResVO.class);
              if ("0000".equals(uploadResVO.getReqCode()))
              {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                // As in case 4, cardCertId changes only when the id's text form is non-empty.
                if (!TextUtils.isEmpty(String.valueOf(uploadResVO.getCardCerId()))) {
                  this.consumeActy.cardCertId = String.valueOf(uploadResVO.getCardCerId());
                }
                builder.setMessage("证件上传已成功~");
                builder.setPositiveButton("确定", new MarkSignatureUploadedListener(this));
                this.consumeActy.uploadDialog = builder.create();
                this.consumeActy.uploadDialog.setCancelable(false);
                this.consumeActy.uploadDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.uploadDialog.show();
                return;
              }
              DialogUtil.showAlert(this.consumeActy, uploadResVO.getReqMsg());
            }
            return;
          }
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            // The re-login dialog is written to tipDialog, replacing any dialog that an earlier
            // reply stored there.
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener1(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 9: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              // This follows the same flow as case 4, with MarkPhotoUploadedListener on success
              // and GoLoginDialogListener10 for the re-login codes.
              UploadUserCarryResVO uploadResVO = new Gson().fromJson(response, UploadUserCarryResVO.class);
              if ("0000".equals(uploadResVO.getReqCode()))
              {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                // As in case 4, cardCertId changes only when the id's text form is non-empty.
                if (!TextUtils.isEmpty(String.valueOf(uploadResVO.getCardCerId()))) {
                  this.consumeActy.cardCertId = String.valueOf(uploadResVO.getCardCerId());
                }
                builder.setMessage("证件上传已成功~");
                builder.setPositiveButton("确定", new MarkPhotoUploadedListener(this));
                this.consumeActy.uploadDialog = builder.create();
                this.consumeActy.uploadDialog.setCancelable(false);
                this.consumeActy.uploadDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.uploadDialog.show();
                return;
              }
              DialogUtil.showAlert(this.consumeActy, uploadResVO.getReqMsg());
            }
            return;
          }
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener10(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 10: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              // This follows the same flow as case 4, with MarkLicenseImageUploadedListener on
              // success and GoLoginDialogListener9 for the re-login codes.
              UploadUserCarryResVO uploadResVO = new Gson().fromJson(response, UploadUserCarryResVO.class);
              if ("0000".equals(uploadResVO.getReqCode()))
              {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                // As in case 4, cardCertId changes only when the id's text form is non-empty.
                if (!TextUtils.isEmpty(String.valueOf(uploadResVO.getCardCerId()))) {
                  this.consumeActy.cardCertId = String.valueOf(uploadResVO.getCardCerId());
                }
                builder.setMessage("证件上传已成功~");
                builder.setPositiveButton("确定", new MarkLicenseImageUploadedListener(this));
                this.consumeActy.uploadDialog = builder.create();
                this.consumeActy.uploadDialog.setCancelable(false);
                this.consumeActy.uploadDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.uploadDialog.show();
                return;
              }
              DialogUtil.showAlert(this.consumeActy, uploadResVO.getReqMsg());
            }
            return;
          }
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener9(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 11: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              // This follows the same flow as case 4, with MarkCardImageUploadedListener on
              // success and GoLoginDialogListener8 for the re-login codes.
              UploadUserCarryResVO uploadResVO = new Gson().fromJson(response, UploadUserCarryResVO.class);
              if ("0000".equals(uploadResVO.getReqCode()))
              {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                // As in case 4, cardCertId changes only when the id's text form is non-empty.
                if (!TextUtils.isEmpty(String.valueOf(uploadResVO.getCardCerId()))) {
                  this.consumeActy.cardCertId = String.valueOf(uploadResVO.getCardCerId());
                }
                builder.setMessage("证件上传已成功~");
                builder.setPositiveButton("确定", new MarkCardImageUploadedListener(this));
                this.consumeActy.uploadDialog = builder.create();
                this.consumeActy.uploadDialog.setCancelable(false);
                this.consumeActy.uploadDialog.setCanceledOnTouchOutside(false);
                this.consumeActy.uploadDialog.show();
                return;
              }
              DialogUtil.showAlert(this.consumeActy, uploadResVO.getReqMsg());
            }
            return;
          }
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener8(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    case 12: 
    {
      if ((this.consumeActy.progressDialog != null) && (this.consumeActy.progressDialog.isShowing())) {
        this.consumeActy.progressDialog.dismiss();
      }
      String result = (String)message.obj;
      String[] parts = result.split("\\|");
      if (parts.length == 3)
      {
        try
        {
          if ("1".equals(parts[0]))
          {
            String response = CryptoUtil.decrypt(parts[1], this.consumeActy.deviceId);
            Log.i("info", "响应数据为:" + response);
            byte[] digestBytes = Base64.decode(parts[2].getBytes("UTF-8"));
            String serverMd5 = new String(digestBytes);
            String localMd5 = Md5Util.md5(parts[1]);
            Log.i("info", "md5加密后---->" + localMd5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            if (localMd5.equals(serverMd5))
            {
              // This branch parses a CarryCashResVO. On success it shows the server's own reqMsg
              // instead of a fixed text.
              CarryCashResVO carryCashResVO = new Gson().fromJson(response, CarryCashResVO.class);
              if ("0000".equals(carryCashResVO.getReqCode()))
              {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("友情提示");
                builder.setMessage(carryCashResVO.getReqMsg());
                // The only button is handled by ClearIdPhotoFilesListener.
                builder.setPositiveButton("确定", new ClearIdPhotoFilesListener(this));
                builder.create();
                // Cancelable is set on the builder, so it applies to the dialog that show()
                // builds. That dialog is not stored in any activity field, so nothing else in this
                // handler can dismiss it.
                builder.setCancelable(false);
                builder.show();
                return;
              }
              // A verified reply with a code other than "0000" shows the same reqMsg as a plain
              // alert.
              DialogUtil.showAlert(this.consumeActy, carryCashResVO.getReqMsg());
            }
            return;
          }
          String errorCode = parts[1];
          Log.i("info", "错误代码:" + errorCode);
          String errorMsg = new String(Base64.decode(parts[2].getBytes("UTF-8")), "UTF-8");
          if (("9990".equals(errorCode)) || ("9991".equals(errorCode)))
          {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.consumeActy);
            builder.setIcon(this.consumeActy.getResources().getDrawable(R.drawable.nhl_icon));
            builder.setTitle("友情提示");
            builder.setMessage(errorMsg);
            // GoLoginDialogListener7 handles the re-login button, and the dialog is stored in
            // tipDialog like the other later branches.
            builder.setPositiveButton("重新登陆", new GoLoginDialogListener7(this));
            this.consumeActy.tipDialog = builder.create();
            this.consumeActy.tipDialog.setCancelable(false);
            this.consumeActy.tipDialog.setCanceledOnTouchOutside(false);
            this.consumeActy.tipDialog.show();
            return;
          }
          DialogUtil.showAlert(this.consumeActy, errorMsg);
          return;
        }
        catch (Exception e)
        {
          // As in cases 4 to 11, a failure is only logged to the stack trace and nothing is shown.
          e.printStackTrace();
          return;
        }
      }
      // A reply that does not split into exactly three parts is shown to the user unchanged.
      DialogUtil.showAlert(this.consumeActy, result);
      return;
    }
    }
  }
}
