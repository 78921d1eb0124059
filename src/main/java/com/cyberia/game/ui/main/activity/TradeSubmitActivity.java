/*
 * Lets a player list one of their game sub-accounts for sale. The player picks a game and a
 * sub-account from lists fetched through the presenter, fills in server, price, title, description
 * and second-level password, and attaches screenshots. When launched with a TradeDetailInfo extra,
 * the form is prefilled from that listing, including its screenshot URLs; otherwise a trade notice
 * dialog appears. Gallery picks, camera captures and preview edits all update the shared
 * photoPaths list that the grid adapter displays. On submit, fields are validated in order and the
 * user confirms. Local images are then compressed one at a time, remote URLs pass through
 * unchanged, and the presenter sends everything; success posts an EventBus event and closes the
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.PictureCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.main.adapter.PictureAdapter;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.ui.manager.presenter.TradeSubmitPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 交易相关-我要卖号
 */
public class TradeSubmitActivity extends BaseActivity<TradeSubmitPresenter> implements TradeSubmitContract.View {

    @BindView(R.id.select_game_parent)
    RelativeLayout selectGameParent;
    @BindView(R.id.game_qf_edit)
    EditText gameQfEdit;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.photo_add_icon)
    ImageView photoAddIcon;
    @BindView(R.id.select_pic_parent)
    LinearLayout selectPicParent;
    @BindView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.game_text)
    TextView gameText;
    @BindView(R.id.select_xh_parent)
    RelativeLayout selectXhParent;
    @BindView(R.id.xh_username_text)
    TextView xhUsernameText;
    /**
     * Shows the seller's net amount in 平台币 after the fee, recomputed whenever the price text
     * changes.
     */
    @BindView(R.id.poundage_text)
    TextView poundageText;
    @BindView(R.id.second_pwd_edit)
    EditText secondPwdEdit;//二级密码

    /**
     * Fee rate on the sale price. The fee actually charged is the larger of price × this rate and
     * 5, so at 0.05 the floor of 5 applies to every price up to 100.
     */
    private float poundage = 0.05f;
    /**
     * Pass null for a new listing, or an existing TradeDetailInfo to prefill fields and
     * screenshots; showData reads it back under the same "tradeInfo" key.
     */
    public static void startAction(Context context, TradeDetailInfo tradeInfo) {
        Intent intent = new Intent(context, TradeSubmitActivity.class);
        intent.putExtra("tradeInfo", tradeInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_trade_submit;
    }

    @Override
    public void initView() {
        showTitle("我要卖号", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        SpannableString ss = new SpannableString("温馨提示:亲爱的玩家，为了快速审核交易信息，请上传以下截图：人物属性界面、VIP充值等级或特权界面、背包仓库或宠物属性界面。");
        // Colors only the first five characters, the label before the colon, in orange.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF802F")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tishi.setText(ss);

        // When trading is closed, the submit button is made unclickable and restyled as a gray
        // notice.
        if (DataUtil.getIsCloseTrade(mContext)) {
            submitBtn.setClickable(false);
            submitBtn.setText("春节期间(2月4日-2月10日)暂停新交易上架");
            submitBtn.setTextSize(12);
            submitBtn.setTextColor(mContext.getResources().getColor(R.color.color_3));
            submitBtn.setBackgroundResource(R.drawable.gray_shape_bg);
        }
        // Prefetches the seller's games quietly (first argument false) with a page size of 1000.
        // Because gameListRequested is still false, getGameListSuccess only stores the list and
        // opens no dialog.
        mPresenter.getSelfGameList(false, new Pagination(1, 1000));

        pictureAdapter = new PictureAdapter(mContext, true);
        // Five matches setMaxTotal(5) used by the gallery picker in showPictureView.
        pictureAdapter.setMaxPics(5);
        noScrollgridview.setAdapter(pictureAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the photo count lies just past the last thumbnail and opens
                // the add-picture dialog. Any lower position opens a preview at that photo under
                // request code 1312, so onActivityResult can take back the edited list.
                if (position == photoPaths.size()) {
                    showPictureView();
                } else {
                    PhotoPreviewIntent photoPreviewIntent = new PhotoPreviewIntent(mContext);
                    photoPreviewIntent.setCurrentItem(position);
                    photoPreviewIntent.setPhotoPaths(photoPaths);
                    startActivityForResult(photoPreviewIntent, 1312);
                }
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Net amount is price minus the fee, where the fee is the larger of price × poundage
            // and 5, then × 10 for 平台币. Price 200: fee 10, net 190, shown as 1900.0平台币. Price 50:
            // 2.5 is raised to 5, net 45, shown as 450.0平台币. Any price of 5 or less shows 0.00平台币.
            @Override
            public void afterTextChanged(Editable s) {
                String tradePriceStr = s.toString().trim();
                if (!StringUtil.isEmpty(tradePriceStr)) {
                    // If parsing throws, the exception is swallowed and the previous label text
                    // stays.
                    try {
                        float tradePrice = StringUtil.getSingleDouble(tradePriceStr);
                        if (tradePrice > 5) {
                            float taxPrice = tradePrice * poundage;
                            float pingbi = taxPrice > 5 ?  tradePrice - taxPrice : tradePrice - 5;
                            poundageText.setText((pingbi * 10) + "平台币");
                        } else {
                            poundageText.setText("0.00平台币");
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // An empty price clears the label instead of showing zero.
                    poundageText.setText("");
                }
            }
        });
        // Must run after pictureAdapter is created, because the prefill branch hands it the
        // existing screenshots.
        showData();
    }

    /**
     * The listing being edited, or null for a new one. The submit check also uses it to reject an
     * unchanged title and content.
     */
    TradeDetailInfo tradeDetailInfo;

    private void showData() {
        tradeDetailInfo = (TradeDetailInfo) getIntent().getSerializableExtra("tradeInfo");
        // With no listing to prefill, the trade notice dialog is shown; its callback does nothing.
        if (tradeDetailInfo == null) {
            DialogUtil.showJYXZView(mContext, new CommonCallBack() {
                @Override
                public void getCallBack() {
                }
            });
        } else {
            // Setting gameId and xhUsername directly lets submit validation pass without reopening
            // the pickers.
            gameId = tradeDetailInfo.getGame_info().getGame_id();
            xhUsername = tradeDetailInfo.getXh_username();
            xhAlias = tradeDetailInfo.getXh_alias();
            gameText.setText(tradeDetailInfo.getGame_info().getGame_name());
            // Prefers the alias when it is non-empty, the same rule showXHUserNameListData uses.
            xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
            gameQfEdit.setText(tradeDetailInfo.getServer_name());
            // Places the cursor at the end of the prefilled server name.
            gameQfEdit.setSelection(tradeDetailInfo.getServer_name().length());
            priceEdit.setText(tradeDetailInfo.getSell_price());
            try {
                // Same fee formula as the price watcher in initView; see there for worked numbers.
                float tradePrice = StringUtil.getSingleDouble(tradeDetailInfo.getSell_price());
                if (tradePrice > 5) {
                    float taxPrice = tradePrice * poundage;
                    float pingbi = taxPrice > 5 ?  tradePrice - taxPrice : tradePrice - 5;
                    poundageText.setText((pingbi * 10) + "平台币");
                } else {
                    poundageText.setText("0.00平台币");
                }
            } catch (Exception e) {

            }
            titleEdit.setText(tradeDetailInfo.getTitle());
            contentEdit.setText(tradeDetailInfo.getContent());
            secondPwdEdit.setText(tradeDetailInfo.getSecond_level_pwd());

            // Existing screenshots are server sources and go into photoPaths as they are. lubanPic
            // later recognizes them by their "http" prefix and sends them as URLs instead of
            // compressing them.
            List<TradeDetailInfo.GameScreenshotsBean> game_screenshots = tradeDetailInfo.getGame_screenshots();
            for (int i = 0; i < game_screenshots.size(); i++) {
                photoPaths.add(game_screenshots.get(i).getSource());
            }
            // Hides the large add-photo placeholder and shows the thumbnail grid in its place.
            selectPicParent.setVisibility(View.GONE);
            noScrollgridview.setVisibility(View.VISIBLE);
            pictureAdapter.setSelectPaths(photoPaths);
            // Resizes the grid to fit its item count.
            StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
        }
    }

    @OnClick({R.id.submit_btn, R.id.photo_add_icon, R.id.select_game_parent, R.id.select_xh_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_add_icon:
                showPictureView();
                break;
            case R.id.submit_btn:
                final String gameQf = gameQfEdit.getText().toString().trim();
                final String price = priceEdit.getText().toString().trim();
                final String title = titleEdit.getText().toString().trim();
                final String content = contentEdit.getText().toString().trim();
                final String secondPwd = secondPwdEdit.getText().toString().trim();
                // Checks run in this order and only the first failure is toasted. The minimum
                // accepted price is 6, and at least three screenshots are required.
                if (StringUtil.isEmpty(gameId)) {
                    showShortToast("请选择相应游戏");
                } else if (StringUtil.isEmpty(xhUsername)) {
                    showShortToast("请选择游戏对应的小号");
                } else if (StringUtil.isEmpty(gameQf)) {
                    showShortToast("请输入相应的区服信息");
                } else if (StringUtil.isEmpty(price)) {
                    showShortToast("请输入出售价格");
                } else if (StringUtil.getSingleDouble(price) < 6) {
                    showShortToast("出售价格不能低于6元");
                } else if (StringUtil.isEmpty(title)) {
                    showShortToast("请输入标题文字");
                } else if (photoPaths.size() == 0) {
                    showShortToast("请上传游戏截图");
                } else if (photoPaths.size() < 3) {
                    showShortToast("请选择至少三张游戏截图");
                } else if (tradeDetailInfo != null && tradeDetailInfo.getTitle().equals(title) && tradeDetailInfo.getContent().equals(content)) {
                    showShortToast("请勿重复提交数据！");
                } else {
                    // Nothing is sent until the user confirms in this dialog.
                    DialogUtil.showEnsureDialogView(mContext, "确定出售此游戏小号吗？", new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            submitEvent(gameQf, price, title, content, secondPwd);
                        }
                    });
                }
                break;
            case R.id.select_game_parent:
                showGameListData();
                break;
            case R.id.select_xh_parent:
                showXHUserNameListData();
                break;
        }
    }

    /**
     * Resets the per-submission buffers so a repeated submit starts empty, then queues every
     * current photo path for lubanPic. Once the queue drains, the presenter gets compressed local
     * files and remote URLs as separate collections. Empty content and second password are sent as
     * empty strings, and the price is converted with getSingleDouble2.
     */
    private void submitEvent(final String gameQf, final String price, final String title, final String content, final String secondPwd) {
        compressedPaths.clear();
        pendingPaths.clear();
        remotePicUrls = new JSONArray();
        pendingPaths.addAll(this.photoPaths);
        lubanPic(new PictureCallBack() {
            @Override
            public void getCallBack(int index) {
                mPresenter.submitTrade(gameId, xhUsername, gameQf, StringUtil.getSingleDouble2(price), title, StringUtil.isEmpty(content) ? "" : content,
                        StringUtil.isEmpty(secondPwd) ? "" : secondPwd, compressedPaths, remotePicUrls);
            }
        });
    }
    /**
     * Created lazily on first camera use or on state restore; it holds the path of the photo being
     * taken across the capture round trip.
     */
    ImageCaptureManager imageCaptureManager;
    PictureAdapter pictureAdapter;
    /**
     * Paths shown in the grid and submitted: local files from the picker or camera, or URLs from a
     * prefilled listing. onActivityResult may replace this list object, so the adapter is handed
     * it again after every change.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Scratch state for one lubanPic run, reset in submitEvent: compressed output files, paths
     * still to process, and remote URLs passed through.
     */
    ArrayList<String> compressedPaths = new ArrayList<>();
    ArrayList<String> pendingPaths = new ArrayList<>();
    JSONArray remotePicUrls = new JSONArray();
    /**
     * An empty string means nothing has been chosen yet; submit validation rejects empty gameId
     * and xhUsername.
     */
    String gameId = "";
    String xhUsername = "";
    String xhAlias = "";
    //图片压缩后上传
    private void lubanPic(final PictureCallBack pictureCallBack) {
        // Takes pendingPaths from the front one path at a time and recurses after each, so order
        // is kept and one compression finishes before the next starts. Example: [URL, b.jpg,
        // c.jpg] gives remotePicUrls = [URL] and compressedPaths = [compressed b, compressed c],
        // then calls the callback once. An empty queue calls back at once, and the index passed is
        // always 0.
        if (pendingPaths.size() == 0) {
            pictureCallBack.getCallBack(0);
        } else if (pendingPaths.get(0).startsWith("http")) {
            remotePicUrls.put(pendingPaths.get(0));
            pendingPaths.remove(0);
            if (pendingPaths.size() > 0) {
                lubanPic(pictureCallBack);
            } else {
                pictureCallBack.getCallBack(0);
            }
        } else {
            // Compression is asynchronous. The head is removed only inside the callback, so
            // pendingPaths.get(0) still names this file until then.
            DataUtil.lubanPic(mContext, pendingPaths.get(0), new FileCallBack() {
                @Override
                public void getCallBack(String result) {
                    compressedPaths.add(result);
                    pendingPaths.remove(0);
                    if (pendingPaths.size() > 0) {
                        lubanPic(pictureCallBack);
                    } else {
                        pictureCallBack.getCallBack(0);
                    }
                }
            });
        }
    }

    //拍照期间界面可能被回收重建，照片路径随界面状态保存和恢复
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Capture state is saved only once the camera has been used and the manager exists.
        if (imageCaptureManager != null) {
            imageCaptureManager.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation the manager is rebuilt before restoring, so the camera branch of
        // onActivityResult finds the photo path it stored.
        if (imageCaptureManager == null) {
            imageCaptureManager = new ImageCaptureManager(mContext);
        }
        imageCaptureManager.onRestoreInstanceState(savedInstanceState);
    }

    private void showPictureView() {
        DialogUtil.showPictureDialogView(mContext, true, new PictureCallBack() {
            @Override
            public void getCallBack(int position) {
                switch (position) {
                    // Gallery multi-select accepts JPEG or PNG with at least 400×400 px and a
                    // minSize of 512 × 1024. It hides the camera, caps the total at 5, passes in
                    // the current selection, and returns under request code 1311.
                    case 1://从相册中选择
                        ImageConfig multiSelectConfig = new ImageConfig();
                        multiSelectConfig.minHeight = 400;
                        multiSelectConfig.minWidth = 400;
                        multiSelectConfig.mimeType = new String[]{"image/jpeg", "image/png"};
                        multiSelectConfig.minSize = 512 * 1024;
                        PhotoPickerIntent multiPictureIntent = new PhotoPickerIntent(mContext);
                        multiPictureIntent.setSelectModel(SelectModel.MULTI);
                        multiPictureIntent.setShowCarema(false);
                        multiPictureIntent.setMaxTotal(5);
                        multiPictureIntent.setSelectedPaths(photoPaths);
                        startActivityForResult(multiPictureIntent, 1311);
                        break;
                    case 2://拍照
                        // Without camera permission, it requests permission under code 1 and
                        // doNext starts the camera once granted; otherwise it starts the camera
                        // directly. Code 1 is also the capture request code, handled separately in
                        // onActivityResult.
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TradeSubmitActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            try {
                                if (imageCaptureManager == null) {
                                    imageCaptureManager = new ImageCaptureManager(mContext);
                                }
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

    /**
     * Null until fetched; the show methods treat null and empty lists alike.
     */
    List<GameInfo.GameListBean> gameList = null;
    List<XHUserNameInfo.XhListBean> xhList = null;

    /**
     * Set when a tap finds no data and starts an explicit fetch. The success callbacks open the
     * dialog only when the flag is set, and a later tap that still finds no data shows a toast
     * instead of fetching again.
     */
    boolean gameListRequested = false;
    boolean xhListRequested = false;

    private void showGameListData() {
        if (gameList != null && gameList.size() > 0) {
            DialogUtil.showSelectGameListDialogView(mContext, gameList, new GameInfoCallBack() {
                @Override
                public void getCallBack(GameInfo.GameListBean gameListBean) {
                    // Choosing a different game clears the sub-account, since it belonged to the
                    // old game; choosing the same game keeps it.
                    if (!gameListBean.getGame_id().equals(gameId)) {
                        xhUsername = "";
                        xhAlias = "";
                        xhUsernameText.setText("选择");
                    }
                    gameId = gameListBean.getGame_id();
                    gameText.setText(gameListBean.getGame_name());
                    gameText.setTextColor(getResources().getColor(R.color.black));

                    // Quietly reloads the sub-account list for the newly chosen game, so the next
                    // tap on the sub-account row lists its accounts.
                    mPresenter.getSelfXhUserNameList(false, gameId, new Pagination(1, 100));
                }
            });
        } else if (!gameListRequested) {
            gameListRequested = true;
            mPresenter.getSelfGameList(true, new Pagination(1, 100));
        } else {
            showShortToast("暂无游戏列表");
        }
    }

    private void showXHUserNameListData() {
        if (xhList != null && xhList.size() > 0) {
            DialogUtil.showSelectXHListDialogView(mContext, xhList, new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean xhListBean) {
                    xhUsername = xhListBean.getXh_username();
                    xhAlias = xhListBean.getXh_alias();
                    xhUsernameText.setText(StringUtil.isEmpty(xhAlias) ? xhUsername : xhAlias);
                    xhUsernameText.setTextColor(getResources().getColor(R.color.black));
                }
            });
        } else if (!xhListRequested) {
            xhListRequested = true;
            mPresenter.getSelfXhUserNameList(true, gameId, new Pagination(1, 100));
        } else {
            showShortToast("暂无小号列表");
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        //调用父类以具体执行判断结果的方法
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * 处理相机权限申请结果，同意后启动拍照
     * */
    private void doNext(int requestCode, int[] grantResults) {
        // Only request code 1, the camera permission request from showPictureView, is handled.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用CAMERA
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
                // If the user refuses permission or the result is empty, the camera is not started
                // and only a toast points to the app settings.
                showShortToast("请在应用管理中打开“相机”访问权限！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Camera result: the photo is added to the gallery and passed to
                    // ClipImageActivity for cropping. It is not added to photoPaths here.
                    if (imageCaptureManager.getCurrentPhotoPath() != null) {
                        imageCaptureManager.galleryAddPic();
                        String path = imageCaptureManager.getCurrentPhotoPath();
                        ClipImageActivity.startAction((Activity) mContext, Uri.parse(path));
                    }
                    break;
                case 1311:
                    // The picker returns the full selection, which replaces photoPaths; an empty
                    // or missing result keeps the current photos.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        selectPicParent.setVisibility(View.GONE);
                        noScrollgridview.setVisibility(View.VISIBLE);
                        photoPaths = paths;
                        pictureAdapter.setSelectPaths(photoPaths);
                        StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    }
                    break;
                case 1312:
                    // The preview returns the possibly reduced list, which replaces photoPaths.
                    photoPaths = data.getStringArrayListExtra("preview_result");
                    pictureAdapter.setSelectPaths(photoPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
                case 1234:
                    // This result carries an image Uri under "imageUri", which is resolved to an
                    // absolute file path and appended to the existing photos.
                    String path = FileUtil.getImageAbsolutePath(this, data.getParcelableExtra("imageUri"));
                    selectPicParent.setVisibility(View.GONE);
                    noScrollgridview.setVisibility(View.VISIBLE);
                    photoPaths.add(path);
                    pictureAdapter.setSelectPaths(photoPaths);
                    StringUtil.setGridViewHeightBasedOnChildren(noScrollgridview, pictureAdapter.getCount());
                    break;
            }
        }
    }

    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        // Always stores the list, but opens the chooser only when the user's tap triggered the
        // fetch.
        gameList = gameInfo.getGame_list();
        if (gameListRequested) {
            showGameListData();
        }
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xHUserNameInfo) {
        // Always stores the sub-accounts, but opens the chooser only once the user's tap has set
        // xhListRequested.
        xhList = xHUserNameInfo.getXh_list();
        if (xhListRequested) {
            showXHUserNameListData();
        }
    }

    @Override
    public void submitTradeSuccess(TradeSubmitSuccessInfo tradeSubmitSuccessInfo) {
        showShortToast("数据提交成功，后台正在审核中");
        // Posts the integer 1 on the default EventBus before closing, for any subscribers
        // elsewhere.
        EventBus.getDefault().post(1);
        finish();
    }
}
