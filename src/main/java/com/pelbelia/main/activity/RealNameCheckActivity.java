/*
 * Shows a verification that was already submitted, filled in from intent extras, and lets the user
 * retry when it was rejected. forward packs the name, cardNo, phone and status extras, and main
 * reads them back, fills the fields and styles the button by status. Status "0" shows an
 * under-review state and ignores taps. Any other value shows the failure text and runs the same
 * flow as RealNameActivity: fetch signing parameters, run the face SDK, submit with setUserAuth
 * and finish on success. As there, getRlhsSign fills shared fields that openFace reads, so their
 * order is fixed.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.R2;
import com.pelbelia.main.bean.SignBean;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * 实名认证 查看
 */
public class RealNameCheckActivity extends AbsActivity {

    @BindView(R2.id.btn_back)
    ImageView btnBack;
    /**
     * These four views are looked up with findViewById in main, so they are null until main runs.
     */
    private EditText etName;
    private EditText etCd;
    private EditText etPhone;
    private Button btnSubmit;
    private String TAG = "RealNameActivity";
    private String userSign;//您业务后台调用服务端获取的userSign
    /**
     * Read once when the activity is constructed and passed to the SDK as the user id.
     */
    private String userId = CommonAppConfig.getInstance().getUid();
    private Dialog mLoading;
    /**
     * Filled by each successful getRlhsSign response and read only by openFace.
     */
    private String faceId;
    private String orderNo;
    private String openApiAppVersion = "1.0.0";
    private String openApiAppId;
    private String openApiNonce;//您业务后台调用服务端获取的nonce
    private String keyLicence;
    @BindView(R2.id.titleView)
    TextView titleView;
    /**
     * Copies of the intent extras. They are null when an extra is missing.
     */
    private String realName;
    private String phoneNumber;
    private String cardNo;
    private String status;//0 审核中，其他为审核不通过

    /**
     * The extra keys must match those read in main. Status travels as a string and is compared
     * with "0".
     */
    public static void forward(Context context, String realName, String cardNo, String phone, String status) {
        Intent intent = new Intent(context, RealNameCheckActivity.class);
        intent.putExtra("name", realName);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("phone", phone);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_check;
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        realName = intent.getStringExtra("name");
        cardNo = intent.getStringExtra("cardNo");
        phoneNumber = intent.getStringExtra("phone");
        status = intent.getStringExtra("status");
        etName = findViewById(R.id.et_name);
        etCd = findViewById(R.id.et_cd);
        etPhone = findViewById(R.id.et_phone);
        btnSubmit = findViewById(R.id.btn_submit);
        // A missing extra gives null, which leaves the field empty.
        etName.setText(realName);
        etCd.setText(cardNo);
        etPhone.setText(phoneNumber);
        // Comparing with "0".equals avoids a null status throwing. A null or any non-"0" value
        // falls into the retry branch.
        if ("0".equals(status)) {
            btnSubmit.setText(R.string.video_status_verify);
            btnSubmit.setBackgroundResource(R.drawable.bg_main_me_false);
            btnSubmit.setClickable(false);
        } else {
            btnSubmit.setText(R.string.check_fail);
            btnSubmit.setBackgroundResource(R.drawable.bg_main_me_charge);
            btnSubmit.setClickable(true);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //setOnClickListener makes the button clickable again, so ignore clicks while under review
                if ("0".equals(status)) {
                    return;
                }
                // Validation mirrors RealNameActivity: the first empty field in name, card, phone
                // order is reported. The phone is used only by setUserAuth.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show(R.string.name_no);
                } else if (TextUtils.isEmpty(etCd.getText())) {
                    ToastUtil.show(R.string.card_no);
                } else if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtil.show(R.string.mobile_no);
                } else {
                    //获取调起sdk所需的签名等参数
                    getRlhsSign(etName.getText().toString(), etCd.getText().toString());
                }
            }
        });
    }

    /**
     * 获取调起人脸核身sdk所需的签名等参数
     */
    private void getRlhsSign(String name, String cardId) {
        // Code 0 means info[0] holds JSON for SignBean. Any other code shows msg and stops before
        // the SDK.
        MainHttpUtil.getRlhsSign(name, cardId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // The values are stored in fields before openFace runs, because openFace reads
                    // them from there.
                    SignBean signBean = new Gson().fromJson(info[0], SignBean.class);
                    faceId = signBean.getFaceid();
                    openApiAppId = signBean.getAppid();
                    openApiNonce = signBean.getNonce();
                    orderNo = signBean.getOrderno();
                    userSign = signBean.getSign();
                    keyLicence = signBean.getLicence();
                    //调起sdk
                    openFace();

                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void submit() {
        // Sends the fields as currently edited, so a corrected name, card or phone replaces the
        // rejected values. The argument order is name, phone, card.
        MainHttpUtil.setUserAuth(etName.getText().toString(), etPhone.getText().toString(), etCd.getText().toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 打开sdk 进行实名认证
     */

    private void openFace() {
        // The loading dialog covers SDK initialisation and is hidden once SDK login ends.
        showLoading();
        Bundle inputData = new Bundle();
        // Pairs the server-issued values with the local userId and the fixed version.
        inputData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                faceId,
                orderNo,
                openApiAppId,
                openApiAppVersion,
                openApiNonce,
                userId,
                userSign,
                FaceVerifyStatus.Mode.GRADE,
                keyLicence
        ));
        // The SDK's own result pages are off, so the outcome is handled only in onFinish.
        inputData.putBoolean("showSuccessPage", false);
        inputData.putBoolean("showFailPage", false);//人脸核身失败后，是否显示SDK自带的失败结果页面
        inputData.putString("colorMode", "white"); //设置UI模式，white 表示白色模式
        inputData.putString("customerTipsInLive", "扫描人脸后与您身份证进行对比");//在活体页自定义提示文本内容
        inputData.putString("customerTipsInUpload", "已提交审核，请等待结果");//在上传页自定义提示文本内容
        inputData.putInt("uiType", 1); //设置UI类型
        inputData.putString("compareType","idCard"); //设置比较类型，idCard 表示跟身份证信息做比对
        inputData.putBoolean("videoUpload", false);
        inputData.putBoolean("videoCheck", false);
        inputData.putBoolean("playVoice", false);  //设置是否播放语音

        // Face capture is started only after the SDK reports a successful login.
        WbCloudFaceVerifySdk.getInstance().initSdk(this, inputData, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                hideLoading();
                // 登录成功后开始拉起人脸识别页面
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(RealNameCheckActivity.this, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // Success submits, failure shows a_108, and a null result does neither.
                        // The SDK is released in every case.
                        if (result != null) {
                            if (result.isSuccess()) {
                                //人脸识别成功后提交认证信息
                                submit();

                            } else {
                                ToastUtil.show(R.string.a_108);
                            }
                        }
                        //释放sdk
                        WbCloudFaceVerifySdk.getInstance().release();
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // A login failure is logged and shown, then the SDK is released.
                Log.d(TAG, "登录失败！");
                hideLoading();
                // Nothing is sent to the server; retrying requires a new tap, which fetches a
                // fresh sign.
                ToastUtil.show(R.string.face_login_failed);
                // 登录失败的回调
                //释放sdk
                WbCloudFaceVerifySdk.getInstance().release();
            }
        });

    }

    /**
     * The dialog is created lazily once. The isShowing check prevents showing it twice.
     */
    private void showLoading() {
        if (mLoading == null) {
            mLoading = DialogUitl.loadingDialog(mContext, WordUtil.getString(R.string.loading));
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    /**
     * The null check allows a hide before any show.
     */
    private void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
