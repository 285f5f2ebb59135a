/*
 * Lets the user photograph five documents (ID card front and back, bank card front and back, and a
 * user photo) with the device camera app, then shows and stores each result. For each picture,
 * onClick creates the target folder, points the camera at a fixed JPEG file and starts it with a
 * distinct request code. onActivityResult uses that code to reopen the same file, downsample it,
 * rotate it 90 degrees and show it in the matching ImageView. It then overwrites the file, puts
 * the file and bitmap into DataCache and keeps a Base64 copy in a field. onCreate must run first
 * because it sets the folders, orderNum, the application context and the views that both callbacks
 * use.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.BitmapUtils;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.UploadUserCarryReqVO;

import java.io.File;

import org.bouncycastle.util.encoders.Base64;

public class UpLoadCarryInfoActy extends BaseActy implements OnClickListener {

    /**
     * Replaced with a new loading dialog on each upload call; this class dismisses it only on the
     * offline branch of uploadCarryInfo.
     */
    ProgressDialog progressDialog = null;

    Dialog loadingDialog;
    Dialog tipDialog;

    // 身份证、银行卡 正、反面 ,用户图像 照片
    private Uri photoUri;
    /**
     * Each file field is set in onClick before the camera starts and set again to the same path in
     * onActivityResult.
     */
    private File idPositiveFile; // id Positive
    private File idReverseFile; // id reverse
    private File bankPositiveFile; // bank Positive
    private File bankReverseFile;// bank reverse
    private File userPositiveFile; // user positive

    // 控件
    private Button sureButton;
    private Button idPositiveButton;
    private ImageView idPositiveImage;
    private ImageView idReverseImage;
    private ImageView bankPositiveImage;
    private ImageView bankReverseImage;
    private ImageView userIconImage;

    // 证件照片只存在本应用的外部文件目录下(onCreate 中设定)
    private String picPositiveDir;
    /**
     * Holds the back-side pictures (ID and bank card); its sibling folder holds the front-side
     * pictures and the user photo. Both are set in onCreate as subfolders of
     * getExternalFilesDir(null).
     */
    private String picReverseDir;

    // 图片压缩后的Bitmap
    private Bitmap bitmap;

    /**
     * Each Base64 string stays null until a capture for that slot is decoded and saved, and a
     * successful retake replaces it.
     */
    private String idPositiveImageStr; // idPositive
    private String idReverseImageStr;// idReverse
    private String bankPositiveImageStr;// bankPositive
    private String bankReverseImageStr;// bankreverse
    private String userImageStr;// user icon

    /**
     * Read from the launching intent's "orderNum" extra in onCreate, so it may be null or empty.
     */
    private String orderNum;

    String sessionToken;
    private Intent callerIntent;
    private ContextApplication appContext;

    /**
     * Rebuilt from scratch on each press of the ID-front upload button, so it never carries values
     * from an earlier request.
     */
    private UploadUserCarryReqVO carryRequest;

    Handler handler = new UploadCarryHandler(this);

    /**
     * 方法功能：旋转图片 逻辑功能： 主要描述：
     * 
     * @param origin
     */
    public static Bitmap rotateBitmap(Bitmap origin) {
        // Rotates by +90 degrees, which turns the image clockwise on screen; for example, a 480 x
        // 500 input gives a 500 x 480 result.
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(90);
        Bitmap rotaBitmap = Bitmap.createBitmap(origin, 0, 0,
                origin.getWidth(), origin.getHeight(), matrix, true);

        // The source bitmap is recycled here, so callers must only use the returned bitmap after
        // this call.
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return rotaBitmap;
    }

    /**
     * Must run after setContentView, because every findViewById lookup depends on the
     * acty_upload_carry layout.
     */
    public void initViews() {

        // 照片
        idPositiveImage = (ImageView) findViewById(R.id.id_positive_iv); // 身份证正面
        idReverseImage = (ImageView) findViewById(R.id.id_reverse_iv); // 身份证反面
        bankPositiveImage = (ImageView) findViewById(R.id.bank_positive_iv); // 银行卡正面
        bankReverseImage = (ImageView) findViewById(R.id.bank_reverse_iv); // 银行卡反面
        userIconImage = (ImageView) findViewById(R.id.user_icon_iv); // 用户照片

        sureButton = (Button) findViewById(R.id.sure_cash_btn);
        idPositiveButton = (Button) findViewById(R.id.id_positive_btn);

        // 设置监听
        idPositiveImage.setOnClickListener(this);
        idReverseImage.setOnClickListener(this);
        bankPositiveImage.setOnClickListener(this);
        bankReverseImage.setOnClickListener(this);
        userIconImage.setOnClickListener(this);

        sureButton.setOnClickListener(this);
        idPositiveButton.setOnClickListener(this);

    }

    /**
     * 
     * 方法功能：上传持卡人信息 逻辑功能： 主要描述：
     * 
     * @param info
     */
    public void uploadCarryInfo(UploadUserCarryReqVO info) {

        // The dialog is shown before the network check, so the offline branch has to dismiss it
        // again.
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The request is sent from a new background thread so the UI thread does not block;
            // this method does not dismiss the dialog on this path.
            new Thread(new UploadCarryRunnable(this, info)).start();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Offline: after the dialog is removed, the user is sent to the network settings
            // prompt and no thread is started.
            NetworkUtils.showNetworkSettingsDialog(this);
        }
    }

    /**
     * Android的拍照界面如何判断用户是点击成功还是失败？ activity中重写onActivityResult方法 如果拍照成功，则resultCode等于Activity.RESULT_OK
     * 如果放弃拍照，则resultCode等于Activity.RESULT_CANCELED
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("info", "onActivityResult-----<RealName");

        // If the capture is cancelled or fails, no field, view or cache entry changes.
        if (resultCode == Activity.RESULT_OK) {
            // Request codes match the ones used in onClick: 2 ID front, 3 ID back, 5 bank front, 6
            // bank back and 7 user photo; any other code is ignored.
            switch (requestCode) {

            case 2: { // id Positivie 身份证正面
                try {
                    // Rebuilt from the same folder and file name that onClick passed to the camera
                    // as EXTRA_OUTPUT, so this reads the file the camera just wrote.
                    idPositiveFile = new File(picPositiveDir, "idpositive.jpg");

                    // Reads the full file and decodes a reduced bitmap from it with the 500 and
                    // 480 arguments; a null result skips every step below.
                    bitmap = BitmapUtils.decodeSampledBytes(
                            BitmapUtils.readFileBytes(idPositiveFile), 500, 480);
                    if (bitmap != null) {
                        Log.i("info", "width121" + bitmap.getWidth() + "height162"
                                + bitmap.getHeight());

                        // rotateBitmap recycles the decoded bitmap, so only bitmap1 is drawn and
                        // saved after this point.
                        Bitmap bitmap1 = UpLoadCarryInfoActy
                                .rotateBitmap(bitmap);
                        idPositiveImage.setImageBitmap(bitmap1);

                        // Writes the rotated image back over the camera's file at quality 100, so
                        // the file, the cached bitmap and the Base64 string all match what the
                        // user sees.
                        BitmapUtils.saveBitmap(bitmap1,
                                idPositiveFile.getAbsolutePath(), 100);
                        // The file and bitmap are stored under keys shared through DataCache,
                        // where other code can read them.
                        DataCache.getCache().put("idpositiveFile", idPositiveFile);
                        DataCache.getCache().put("idpositiveImage", bitmap1);
                        // The file is read again after saving, so the encoded bytes are those of
                        // the rotated image rather than the raw camera output.
                        byte[] mContent = BitmapUtils
                                .readFileBytes(idPositiveFile);
                        idPositiveImageStr = new String(Base64.encode(mContent));
                        Log.i("info", "id  posImageStr--->" + idPositiveImageStr.length());

                        // The bitmap field still refers to the source that rotateBitmap already
                        // recycled.
                        bitmap.recycle();

                    }
                } catch (Exception e) {
                    // Any read, decode or save failure is only printed, so this slot's Base64
                    // string keeps its earlier value, which is null if there was no earlier
                    // capture.
                    e.printStackTrace();
                }

                break;
            }
            // Same steps as the ID front case, but the file is in the back-side folder and the
            // results go to the ID back fields.
            case 3: { // id reverse 身份证反面
                Log.i("info", "id reverse----->");
                try {
                    idReverseFile = new File(picReverseDir, "idreverse.jpg");
                    // 压缩图片,宽和高
                    bitmap = BitmapUtils.decodeSampledBytes(
                            BitmapUtils.readFileBytes(idReverseFile), 500, 480);

                    if (bitmap != null) {
                        Log.i("info", " id reverse bitmap not null");
                        Bitmap bitmap1 = UpLoadCarryInfoActy
                                .rotateBitmap(bitmap);

                        idReverseImage.setImageBitmap(bitmap1);

                        BitmapUtils.saveBitmap(bitmap1,
                                idReverseFile.getAbsolutePath(), 100);
                        DataCache.getCache().put("idreverseFile", idReverseFile);
                        DataCache.getCache().put("idreverseImage", bitmap1);
                        byte[] mContent = BitmapUtils.readFileBytes(idReverseFile);
                        idReverseImageStr = new String(Base64.encode(mContent));
                        bitmap.recycle();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            // Same steps for the bank card front, using the front-side folder.
            case 5: { // bank positive 银行卡正面

                try {
                    bankPositiveFile = new File(picPositiveDir,
                            "bankpositive.jpg");
                    bitmap = BitmapUtils.decodeSampledBytes(
                            BitmapUtils.readFileBytes(bankPositiveFile), 500,
                            480);
                    if (bitmap != null) {
                        Log.i("info", "width121" + bitmap.getWidth() + "height162"
                                + bitmap.getHeight());

                        Bitmap bitmap1 = UpLoadCarryInfoActy
                                .rotateBitmap(bitmap);
                        bankPositiveImage.setImageBitmap(bitmap1);
                        BitmapUtils.saveBitmap(bitmap1,
                                bankPositiveFile.getAbsolutePath(), 100);
                        DataCache.getCache().put("bankpositiveFile", bankPositiveFile);
                        DataCache.getCache().put("bankpositiveImage", bitmap1);
                        byte[] mContent = BitmapUtils
                                .readFileBytes(bankPositiveFile);
                        bankPositiveImageStr = new String(
                                Base64.encode(mContent));

                        Log.i("info", "bank  posImageStr--->"
                                + bankPositiveImageStr.length());

                        bitmap.recycle();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            // Same steps for the bank card back, using the back-side folder.
            case 6: { // Bank reverse 银行卡反面
                Log.i("info", "bank reverse----->");
                try {
                    bankReverseFile = new File(picReverseDir, "bankreverse.jpg");
                    // 压缩图片,宽和高
                    bitmap = BitmapUtils.decodeSampledBytes(
                            BitmapUtils.readFileBytes(bankReverseFile), 500,
                            480);

                    if (bitmap != null) {

                        Log.i("info", " bank reverse bitmap not null");
                        Bitmap bitmap1 = UpLoadCarryInfoActy
                                .rotateBitmap(bitmap);
                        bankReverseImage.setImageBitmap(bitmap1);

                        BitmapUtils.saveBitmap(bitmap1,
                                bankReverseFile.getAbsolutePath(), 100);

                        DataCache.getCache().put("bankreverseFile", bankReverseFile);
                        DataCache.getCache().put("bankreverseImage", bitmap1);
                        byte[] mContent = BitmapUtils
                                .readFileBytes(bankReverseFile);
                        bankReverseImageStr = new String(
                                Base64.encode(mContent));

                        bitmap.recycle();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            }
            // Same steps for the user photo, which is also kept in the front-side folder.
            case 7: { // user 照片
                try {
                    userPositiveFile = new File(picPositiveDir,
                            "userpositive.jpg");
                    bitmap = BitmapUtils.decodeSampledBytes(
                            BitmapUtils.readFileBytes(userPositiveFile), 500,
                            480);
                    if (bitmap != null) {
                        Log.i("info", "width121" + bitmap.getWidth() + "height162"
                                + bitmap.getHeight());

                        Bitmap bitmap1 = UpLoadCarryInfoActy
                                .rotateBitmap(bitmap);
                        userIconImage.setImageBitmap(bitmap1);

                        BitmapUtils.saveBitmap(bitmap1,
                                userPositiveFile.getAbsolutePath(), 100);
                        DataCache.getCache().put("userpositiveFile", userPositiveFile);
                        DataCache.getCache().put("userpositiveImage", bitmap1);

                        byte[] mContent = BitmapUtils
                                .readFileBytes(userPositiveFile);
                        userImageStr = new String(Base64.encode(mContent));
                        Log.i("info", "bank  userImageStr--->" + userImageStr.length());

                        bitmap.recycle();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        // Five ids start a camera capture, one uploads the ID front and one confirms and closes
        // the screen.
        switch (arg0.getId()) {

        // 身份证正面信息
        case R.id.id_positive_iv: {
            // Starts the system image-capture action; the result comes back through
            // onActivityResult with the request code given below.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Capture is only attempted when external storage is mounted, because the target file
            // lives under the app's external files folder.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    File dir = new File(picPositiveDir);
                    // The folder may not exist before the first capture, and the camera cannot
                    // write into a missing folder.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    idPositiveFile = new File(dir, "idpositive.jpg");
                    photoUri = Uri.fromFile(idPositiveFile);
                    // EXTRA_OUTPUT makes the camera write the full picture to this file, which
                    // onActivityResult reads back instead of taking a thumbnail from the result
                    // intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without mounted storage, the user gets the check_sd_strg alert and no capture
                // starts.
                DialogUtil.showAlert(
                        this,
                        this.getResources().getString(R.string.check_sd_strg));
            }

            break;
        }
            // 身份证正面信息
        case R.id.id_positive_btn: {

            // Does nothing until an ID front picture has been captured and encoded.
            if (!TextUtils.isEmpty(idPositiveImageStr)) {
                carryRequest = new UploadUserCarryReqVO();
                // Only the ID front image goes into this request; the other four encoded images
                // are not attached here.
                carryRequest.setIdPositive(idPositiveImageStr);

                // 上传身份证正面信息
                if (!TextUtils.isEmpty(orderNum)) {
                    // An empty or missing order number is left out of the request.
                    carryRequest.setOrderNum(orderNum);
                }
                uploadCarryInfo(carryRequest);
            }
            break;
        }
            // 身份证反面信息
        case R.id.id_reverse_iv: {
            // Same pattern as the ID front capture, using the back-side folder and request code 3.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    File dir = new File(picReverseDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    idReverseFile = new File(dir, "idreverse.jpg");
                    photoUri = Uri.fromFile(idReverseFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showAlert(
                        this,
                        this.getResources().getString(R.string.check_sd_strg));
            }

            break;
        }

            // Bank positive 银行卡正面
        case R.id.bank_positive_iv: {
            // Bank card front capture, using the front-side folder and request code 5.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    File dir = new File(picPositiveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    bankPositiveFile = new File(dir, "bankpositive.jpg");
                    photoUri = Uri.fromFile(bankPositiveFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showAlert(
                        this,
                        this.getResources().getString(R.string.check_sd_strg));
            }
            break;
        }

            // Bank reverse 银行卡反面
        case R.id.bank_reverse_iv: {
            // Bank card back capture, using the back-side folder and request code 6.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    File dir = new File(picReverseDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    bankReverseFile = new File(dir, "bankreverse.jpg");
                    photoUri = Uri.fromFile(bankReverseFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showAlert(
                        this,
                        this.getResources().getString(R.string.check_sd_strg));
            }

            break;
        }
            // 用户图像
        case R.id.user_icon_iv: {
            // User photo capture, using the front-side folder and request code 7.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    File dir = new File(picPositiveDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    userPositiveFile = new File(dir, "userpositive.jpg");
                    photoUri = Uri.fromFile(userPositiveFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showAlert(
                        this,
                        this.getResources().getString(R.string.check_sd_strg));
            }

            break;
        }

            // 确定，进行下面的步骤
        case R.id.sure_cash_btn: {

            // Logs the length of each encoded image, or 0 for a slot that was never captured, so
            // missing pictures show up in the log.
            Log.i("info", "idPosImageStr" + (idPositiveImageStr == null ? 0 : idPositiveImageStr.length()));
            Log.i("info", "idRevImageStr" + (idReverseImageStr == null ? 0 : idReverseImageStr.length()));
            Log.i("info", "bankPosImageStr" + (bankPositiveImageStr == null ? 0 : bankPositiveImageStr.length()));
            Log.i("info", "bankRevImageStr" + (bankReverseImageStr == null ? 0 : bankReverseImageStr.length()));
            Log.i("info", "userImageStr" + (userImageStr == null ? 0 : userImageStr.length()));

            // Sets the EMV-ready flag on the application object and closes the screen; this branch
            // does not send any image itself.
            appContext.setEmvReady(true);
            finish();
            break;
        }
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in this order: layout first, then folder paths, token, caller data and app
        // context, and views last, because initViews needs the layout loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_upload_carry);
        // Building the paths here, before any click can happen, means the capture and result
        // handlers always have their folders ready.
        picPositiveDir = getExternalFilesDir(null) + "/picpositive";
        picReverseDir = getExternalFilesDir(null) + "/picreverse";
        // Stores the session token from CryptoUtil when the screen is created.
        this.sessionToken = CryptoUtil.getSessionToken();

        this.callerIntent = this.getIntent();

        // The order number comes from the intent that started this activity and is later added to
        // upload requests when it is not empty.
        this.orderNum = this.callerIntent.getStringExtra("orderNum");

        // Keeps the application object so the confirm button can set its EMV-ready flag.
        this.appContext = (ContextApplication) this.getApplicationContext();

        this.initViews();
    }

}
