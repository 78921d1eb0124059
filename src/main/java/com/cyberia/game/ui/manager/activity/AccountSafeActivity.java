/*
 * Shows the signed-in member's account-security page: the avatar with its review status, the phone
 * number, the masked real name and ID number, and the nickname, with rows that open the matching
 * edit screens. showData renders whatever DataUtil.getMemberInfo returns. It runs at setup, on
 * each onStart after a fresh member-info request, and after an avatar upload. A new avatar comes
 * from the picture dialog, either through the photo picker (request 1311) or through the camera
 * (the permission request and the capture both use code 1), and a result under 1234 carries an
 * imageUri. Each of these paths ends in updateEvent, which uploads the first entry of
 * selectedPaths.
 */
package com.cyberia.game.ui.manager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.ui.main.activity.ClipImageActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 描述：账号安全页面
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.bind_phone_parent)
    LinearLayout bindPhoneParent;
    @BindView(R.id.real_name_parent)
    LinearLayout realNameParent;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.identity_card_parent)
    LinearLayout identityCardParent;
    @BindView(R.id.modify_pwd_parent)
    LinearLayout modifyPwdParent;
    @BindView(R.id.identity_card_text)
    TextView identityCardText;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.nick_name_parent)
    LinearLayout nickNameParent;
    @BindView(R.id.logo_parent)
    LinearLayout logoParent;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.avatar_status)
    TextView avatarStatus;

    @Override
    public int getLayoutId() {
        return R.layout.act_account_safe;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives posts for
        // the page's whole life.
        EventBus.getDefault().register(this);
        showTitle("账号安全", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Renders the locally held member info at once, before the server refresh started in
        // onStart answers.
        showData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every return to the page, for example after an edit screen opened from
        // onViewClicked, so changes made there show up; the callback ignores its bean and showData
        // re-reads DataUtil.getMemberInfo.
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo bean) {
                showData();
            }
        });
    }

    private void showData() {
        MemberInfo bean = DataUtil.getMemberInfo(mContext);

        //头像
        if(!StringUtil.isEmpty(bean.getIcon_link())) {
            ImageLoaderUtils.displayRound(mContext, avatarImage, bean.getIcon_link(), R.mipmap.avatar_default);
        } else {
            avatarImage.setImageResource(R.mipmap.avatar_default);
        }

        // Status "0" shows the under-review note and "-1" the review-failed note; any other value,
        // or none, hides the label with INVISIBLE, which keeps its layout space.
        if(!StringUtil.isEmpty(bean.getAvatar_status()) && "0".equals(bean.getAvatar_status())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText("(审核中)");
        }else if(!StringUtil.isEmpty(bean.getAvatar_status()) && "-1".equals(bean.getAvatar_status())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText("(审核失败，请重新上传！)");
        } else {
            avatarStatus.setVisibility(View.INVISIBLE);
        }

        //手机号，真实姓名
        if(!StringUtil.isEmpty(bean.getMobile())) {
            // The real name is written here unmasked; when both name and ID number are present the
            // masked form below overwrites it. With an empty mobile neither text is touched here.
            phoneText.setText(bean.getMobile());
            nameText.setText(bean.getReal_name());
        }

        //身份证号,真实姓名
        StringBuffer nameBuffer = new StringBuffer();
        String name = bean.getReal_name();
        String identity = bean.getIdentity_card();
        // Both name and ID number are needed to count as verified; if either is empty the label
        // reads unverified and nameText keeps whatever was set above.
        if(StringUtil.isEmpty(name) || StringUtil.isEmpty(identity)) {
            identityCardText.setText("未认证");
        } else {
            if(!StringUtil.isEmpty(name)) {
                try {
                    // Masks the second character, so "张三丰" becomes "张*丰"; replaceAll replaces
                    // every occurrence of that character. A one-character name makes substring
                    // throw, and the catch shows the name unmasked.
                    name = name.replaceAll(name.substring(1, 2), "*");
                    nameText.setText(name);
                    nameBuffer.append(name);
                }catch (Exception e) {
                    nameText.setText(name);
                    nameBuffer.append(name);
                }
            }
            if (!StringUtil.isEmpty(identity)) {
                try {
                    // Replaces characters 3 through 13 with five stars, so "123456789012345678"
                    // becomes "123*****5678"; an ID shorter than 14 characters makes substring
                    // throw and is appended unmasked.
                    identity = identity.replaceAll(identity.substring(3, 14), "*****");
                    nameBuffer.append("," + identity);
                }catch (Exception e) {
                    nameBuffer.append("," + identity);
                }
            }
            // For the examples above this shows "张*丰,123*****5678".
            identityCardText.setText(nameBuffer.toString());
        }

        //昵称
        if(!StringUtil.isEmpty(bean.getNick_name())) {
            nickNameText.setText(bean.getNick_name());
        }

    }

    @OnClick({R.id.bind_phone_parent, R.id.real_name_parent, R.id.identity_card_parent, R.id.modify_pwd_parent, R.id.nick_name_parent, R.id.logo_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logo_parent:
                // While a previous avatar is under review (status "0"), a new upload is refused
                // with a toast.
                if(!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getAvatar_status()) && "0".equals(DataUtil.getMemberInfo(mContext).getAvatar_status())) {
                    showShortToast("图像正在审核中,请勿重复提交！");
                } else {
                    showPictureView();
                }
                break;
            case R.id.bind_phone_parent: //绑定手机
                // An empty mobile means no phone is bound yet, so the bind screen opens; otherwise
                // the rebind screen opens.
                if(StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    startActivity(BindPhoneActivity.class);
                } else {
                    startActivity(ReBindPhoneActivity.class);
                }
                break;
            case R.id.real_name_parent: //真实姓名
                startActivity(RealNameActivity.class);
                break;
            case R.id.identity_card_parent: //身份证号
                startActivity(IdentityCardActivity.class);
                break;
            case R.id.modify_pwd_parent: //修改密码
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.nick_name_parent: //昵称
                startActivity(NickNameActivity.class);
                break;
        }
    }

    //回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Handles only request code 1, the camera permission asked for in showPictureView.
     * grantResults[0] is the CAMERA result because that is the only permission requested, and an
     * empty array counts as denied. On a grant it starts the same capture that showPictureView
     * would have started, also under code 1.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (captureManager == null)
                        captureManager = new ImageCaptureManager(mContext);
                    startActivityForResult(captureManager.dispatchTakePictureIntent(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast("请在应用管理中打开“相机”访问权限！");
            }
        }
    }

    /**
     * Paths chosen for upload, of which updateEvent reads only index 0. The list is cleared before
     * each pick, replaced by the picker's result list, or refilled with the single path from the
     * 1234 result.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Created lazily wherever a capture starts or state is restored; it keeps the path of the
     * photo being taken, which onActivityResult reads back under code 1.
     */
    ImageCaptureManager captureManager;

    //拍照期间界面可能被回收重建，照片路径随界面状态保存和恢复
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null)
            captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Created here if needed, because in a recreated instance no capture has run yet to create
        // it.
        if (captureManager == null)
            captureManager = new ImageCaptureManager(mContext);
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int status) {
                switch (status) {
                    case 1: //相册
                        selectedPaths.clear();

                        ImageConfig imageConfig = new ImageConfig();
                        // Picker limits: at least 400 by 400 pixels, JPEG or PNG only, plus the
                        // minSize set below.
                        imageConfig.minHeight = 400;
                        imageConfig.minWidth = 400;
                        imageConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                        imageConfig.minSize = 524288L;
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        // Multi-select mode capped at one image, with the camera tile hidden
                        // because capture is a separate option; the cleared selectedPaths means
                        // nothing starts preselected.
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(false);
                        intent.setMaxTotal(1);
                        intent.setSelectedPaths(selectedPaths);
                        startActivityForResult(intent, 1311);
                        break;
                    case 2: //拍照
                        selectedPaths.clear();
                        // Without camera permission the request goes out with code 1, and the
                        // capture resumes in doNext once permission is granted.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(AccountSafeActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        else {
                            try {
                                if (captureManager == null)
                                    captureManager = new ImageCaptureManager(mContext);
                                Intent captureIntent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(captureIntent, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and leave the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1311:
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // An empty or missing list leaves selectedPaths untouched and uploads nothing.
                    if (list != null && list.size() > 0) {
                        selectedPaths = list;
                        updateEvent();
                    }
                    break;
                case 1:
                    // A captured photo is added to the gallery and passed to ClipImageActivity
                    // rather than uploaded directly. After a recreation onRestoreInstanceState has
                    // brought its photo path back.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String currentPhotoPath = captureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(currentPhotoPath));
                    }
                    break;
                case 1234:
                    // The returned Uri is turned into a file path, which becomes the single entry
                    // that updateEvent uploads.
                    String imagePath = FileUtil.getImageAbsolutePath(this, (Uri) data.getParcelableExtra("imageUri"));
                    selectedPaths.clear();
                    selectedPaths.add(imagePath);
                    updateEvent();
                    break;
            }
        }
    }

    private void updateEvent() {
        // Requires selectedPaths to hold at least one path, as both callers ensure.
        // DataUtil.lubanPic hands back a file path, which is uploaded. On success the page shows
        // that file in the avatar view, deletes it, and fetches member info again so showData
        // picks up the new review status.
        DataUtil.lubanPic(mContext, selectedPaths.get(0), new FileCallBack() {
            @Override
            public void getCallBack(final String file) {
                DataRequestUtil.getInstance(mContext).uploadImage(file, new UpdateImageCallBack() {
                    @Override
                    public void getCallBack(String str) {
                        showShortToast("上传成功，后台审核中！");
                        ImageLoaderUtils.displayRound(mContext, avatarImage, file, R.mipmap.avatar_default);
                        FileUtil.deleteFile(file);

                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo bean) {
                                showData();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 订阅事件(一级订阅)
     *
     * @param event 事件名，为finishSelfView时关闭页面
     */
    public void onEventMainThread(String event) {
        // Any other string event is ignored.
        if ("finishSelfView".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
