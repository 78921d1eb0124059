/*
 * Collects a feedback text, an optional phone string and up to five pictures, then hands them to
 * the presenter. Pictures enter selectedPicPaths by three routes: multi-select from the photo
 * picker (request 1311), a camera shot under request 1 and a cropped image under request 1234, and
 * the preview screen (1312), which returns the edited list. On submit, the selection is copied
 * into pendingPicPaths and consumed front to back by lubanPic, which splits it into uploadedUrls
 * and compressedPaths while keeping the selection order. Only after that queue is empty does the
 * presenter receive both lists, and submitFeedbackSuccess then shows a toast and closes the
 * screen.
 */
package com.cyberia.game.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.ImageConfig;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.foamtrace.photopicker.intent.PhotoPreviewIntent;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.main.presenter.FeedbackPresenter;
import com.cyberia.game.ui.manager.contract.FeedbackSubmitContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackSubmitContract.View {

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.bt_tijiao)
    Button bt_tijiao;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;

    /**
     * Both come from the launching intent. An empty gameId selects the general hint instead of the
     * per-game one, and gameId is passed unchanged to the presenter.
     */
    String gameName;
    String gameId;

    /**
     * Trimmed copies of the two inputs, taken on each submit press and read later by the
     * confirmation callback.
     */
    String commentText, phone = "";
    //声明相机对象
    ImageCaptureManager imageCaptureManager;
    /**
     * The grid's adapter, capped at five pictures in initView; it is handed the whole selection
     * each time selectedPicPaths changes.
     */
    PictureAdapter pictureAdapter;
    //已上传的图片
    JSONArray uploadedUrls = new JSONArray();
    //需要上传的图片列表
    ArrayList<String> pendingPicPaths = new ArrayList<>();
    //已压缩的图片列表
    ArrayList<String> compressedPaths = new ArrayList<>();
    //选中结果
    private ArrayList<String> selectedPicPaths = new ArrayList<>();

    /**
     * NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP reuses an instance
     * already in the task and finishes screens above it. The extras must keep the keys "gameid"
     * and "gameName" that initView reads back.
     */
    public static void startAction(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameid", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar color as a side effect before returning the layout resource.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_feedback;
    }

    @Override
    public void initView() {
        title_text.setText("意见反馈");
        gameName = getIntent().getStringExtra("gameName");
        gameId = getIntent().getStringExtra("gameid");

        SpannableString hint;
        if (!TextUtils.isEmpty(gameId)) {
            hint = new SpannableString("请描述您在玩" + gameName + "游戏中遇到的问题或向我们提出修改建议，我们会尽快进行处理！");
        } else {
            hint = new SpannableString("请描述您在软件使用中遇到的问题或向我们提出修改建议，我们会尽快进行处理！");
        }
        // The span covers the whole hint, from 0 to its length, so only the hint is drawn at 13
        // sp; typed text keeps the EditText's own size.
        AbsoluteSizeSpan spT = new AbsoluteSizeSpan(13, true);//true表示字号单位sp，false表示每个字的大小单位为px
        hint.setSpan(spT, 0, hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // setHint receives a SpannedString copy of the hint, so the size span goes with it.
        SpannedString sp = new SpannedString(hint);
        comment_edit.setHint(sp);

        pictureAdapter = new PictureAdapter(mContext, true);
        // Matches setMaxTotal(5) given to the photo picker.
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid has one cell after the selected pictures. A tap at index size()
                // (position 2 with two pictures) opens the picture source dialog; any lower index
                // opens the preview at that picture, with the result coming back as 1312.
                if (position == selectedPicPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(mContext);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(selectedPicPaths);
                    startActivityForResult(intent, 1312);
                }
            }
        });
    }

    //先压缩图片，且要保持顺序。
    private void lubanPic(PictureCallBack callBack) {
        if (pendingPicPaths.size() == 0) {
            callBack.getCallBack(0);
        } else {
            // A path starting with "http" counts as already uploaded and goes to uploadedUrls
            // without compression.
            if (pendingPicPaths.get(0).startsWith("http")) {
                uploadedUrls.put(pendingPicPaths.get(0));
                pendingPicPaths.remove(0);
                if (pendingPicPaths.size() > 0) {
                    lubanPic(callBack);
                } else {
                    callBack.getCallBack(0);
                }
            } else {
                // The compressed file is appended before the head is removed, which keeps
                // compressedPaths in selection order.
                DataUtil.lubanPic(mContext, pendingPicPaths.get(0), new FileCallBack() {
                    @Override
                    public void getCallBack(String file) {
                        compressedPaths.add(file);
                        pendingPicPaths.remove(0);
                        if (pendingPicPaths.size() > 0) {
                            lubanPic(callBack);
                        } else {
                            callBack.getCallBack(0);
                        }
                    }
                });
            }
        }
    }


    @OnClick({R.id.back_img, R.id.photo_add_icon, R.id.bt_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.bt_tijiao:
                // Because the text is trimmed, feedback made only of spaces counts as empty and
                // shows the toast. The phone may be empty.
                commentText = comment_edit.getText().toString().trim();
                phone = ed_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(commentText)) {
                    // Nothing is sent until the user confirms in this dialog; submitEvent runs
                    // from its callback.
                    DialogUtil.showEnsureDialogView(mContext, "确认提交问题反馈吗？", new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            submitEvent(gameId, commentText, phone);
                        }
                    });
                } else {
                    Toast.makeText(mContext, "反馈内容不得为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1311://相册多选结果
                    // The picker was given the current selection through setSelectedPaths, so its
                    // result replaces selectedPicPaths rather than being appended. A missing or
                    // empty list leaves the current selection.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        // Hides the add-picture row, shows the grid, then recomputes the grid
                        // height from the adapter's item count.
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        selectedPicPaths = paths;
                        pictureAdapter.setSelectPaths(selectedPicPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                // 调用相机拍照
                case 1:
                    // This uses the same imageCaptureManager that dispatched the capture, which is
                    // why it is created once and reused below. If the screen was recreated while
                    // the camera was open, onRestoreInstanceState has brought its photo path back.
                    if (imageCaptureManager.getCurrentPhotoPath() != null) {
                        imageCaptureManager.galleryAddPic();
                        String photoPath = imageCaptureManager.getCurrentPhotoPath();
                        // The photo is not added to the selection here; it goes to
                        // ClipImageActivity first.
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(photoPath));
                    }
                    break;
                // 裁剪照片
                case 1234:
                    // Appends one path, resolved from the returned imageUri, to the current
                    // selection instead of replacing it.
                    Uri imageUri = data.getParcelableExtra("imageUri");
                    String path = FileUtil.getImageAbsolutePath(this, imageUri);
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    selectedPicPaths.add(path);
                    pictureAdapter.setSelectPaths(selectedPicPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1312:
                    // The preview returns the whole list after the user's edits, so it replaces
                    // the selection.
                    selectedPicPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(selectedPicPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }

    //拍照期间界面可能被回收重建，照片路径随界面状态保存和恢复
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager is created only when the camera is first opened, so before that there is
        // nothing to save.
        if (imageCaptureManager != null) {
            imageCaptureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Creates a manager if needed, so that the request 1 branch of onActivityResult has one to
        // read after the screen is recreated.
        if (imageCaptureManager == null) {
            imageCaptureManager = new ImageCaptureManager(mContext);
        }
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int index) {
                switch (index) {
                    case 1:
                        ImageConfig config = new ImageConfig();
                        config.minHeight = 400;
                        config.minWidth = 400;
                        config.mimeType = new String[]{"image/jpeg", "image/png"};
                        config.minSize = 1 << 19;
                        PhotoPickerIntent photo_intent = new PhotoPickerIntent(mContext);
                        photo_intent.setSelectModel(SelectModel.MULTI);
                        photo_intent.setShowCarema(false); // 是否显示拍照
                        photo_intent.setMaxTotal(5); // 最多选择照片数量
                        photo_intent.setSelectedPaths(selectedPicPaths); // 已选中的照片地址， 用于回显选中状态
                        // The selection comes back in onActivityResult as request 1311.
                        startActivityForResult(photo_intent, 1311);
                        break;
                    case 2:
                        //动态获取相机权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // doNext checks for request code 1 and, if the permission is granted,
                            // opens the camera the same way as the branch below.
                            ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            //打开摄像机
                            try {
                                if (imageCaptureManager == null) {
                                    imageCaptureManager = new ImageCaptureManager(mContext);
                                }
                                // If dispatchTakePictureIntent throws IOException, the error is
                                // logged and no camera activity is started.
                                Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }

    //申请权限的回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Everything goes to doNext, which handles only request code 1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, which a cancelled request produces, counts as denied and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断权限请求
                try {
                    if (imageCaptureManager == null) {
                        imageCaptureManager = new ImageCaptureManager(mContext);
                    }
                    Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showShortToast("请在应用管理中打开“相机”访问权限！");
            }
        }
    }

    private void submitEvent(String gameId, String content, String phone) {
        // 按顺序压缩图片之后再提交
        compressedPaths.clear();
        // All three working lists are reset on each submit, so a repeated submit starts from the
        // current selection only.
        pendingPicPaths.clear();
        uploadedUrls = new JSONArray();

        // Copies the selection, so lubanPic can empty pendingPicPaths without touching
        // selectedPicPaths or the grid.
        pendingPicPaths.addAll(selectedPicPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int index) {
                // This runs only after every picture has been compressed or passed through. The
                // index argument is ignored. The success toast and closing wait for
                // submitFeedbackSuccess.
                mPresenter.submitFeedback(content, phone, compressedPaths, uploadedUrls, gameId);
            }
        });
    }

    @Override
    public void submitFeedbackSuccess(GameAnswerInfo info) {
        // Called by the presenter through the contract; the returned info is not read.
        Toast.makeText(mContext, "意见反馈提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
