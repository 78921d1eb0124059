/*
 * Renders up to three entries of a game list into three fixed slots. Each slot holds a round icon,
 * a name, classification text, an action label, an optional discount label and a tap target that
 * opens the game's detail screen. Every constructor funnels into initView, which inflates the slot
 * layout, stores the child views in fields and attaches the layout as a child of this view, so
 * setData can be called at any time afterward. setData first sets slot visibility from the list
 * size. It then fills the slots from indexes 0, 1 and 2 through nested try/finally blocks, so a
 * failure while filling one slot never stops the later slots from being tried.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;

import java.util.List;

public class ChampionView extends LinearLayout {

    @BindView(R.id.sencond_game_icon)
    ImageView sencondGameIcon;
    @BindView(R.id.second_game_name)
    TextView secondGameName;
    @BindView(R.id.second_game_info)
    TextView secondGameInfo;
    @BindView(R.id.second_down_text)
    TextView secondDownText;
    @BindView(R.id.first_game_icon)
    ImageView firstGameIcon;
    @BindView(R.id.first_game_name)
    TextView firstGameName;
    @BindView(R.id.first_game_info)
    TextView firstGameInfo;
    @BindView(R.id.first_down_text)
    TextView firstDownText;
    @BindView(R.id.third_game_icon)
    ImageView thirdGameIcon;
    @BindView(R.id.third_game_name)
    TextView thirdGameName;
    @BindView(R.id.third_game_info)
    TextView thirdGameInfo;
    @BindView(R.id.third_down_text)
    TextView thirdDownText;
    @BindView(R.id.champion_view)
    LinearLayout championView;
    @BindView(R.id.sencond_parent)
    LinearLayout sencondParent;
    @BindView(R.id.first_parent)
    LinearLayout firstParent;
    @BindView(R.id.third_parent)
    LinearLayout thirdParent;
    @BindView(R.id.first_game_dis)
    TextView firstGameDis;
    @BindView(R.id.second_game_dis)
    TextView secondGameDis;
    @BindView(R.id.third_game_dis)
    TextView thirdGameDis;
    /**
     * Kept from construction because the image loader and the click handlers run later and need a
     * Context, the handlers to start the detail screen.
     */
    Context context;


    /**
     * All three constructors call initView after super, so the slots exist whether the view is
     * built in code or inflated from XML.
     */
    public ChampionView(Context context) {
        super(context);
        initView(context);
    }

    public ChampionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChampionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout's own root layout parameters, which is why
        // addView below supplies MATCH_PARENT width and WRAP_CONTENT height explicitly.
        View view = LayoutInflater.from(this.context).inflate(R.layout.champion_view, null);
        // Each id must exist in champion_view; otherwise its field stays null, and the slot code
        // in setData that touches it throws and is skipped by that slot's catch.
        firstGameIcon = view.findViewById(R.id.first_game_icon);
        sencondGameIcon = view.findViewById(R.id.sencond_game_icon);
        thirdGameIcon = view.findViewById(R.id.third_game_icon);
        firstGameName = view.findViewById(R.id.first_game_name);
        secondGameName = view.findViewById(R.id.second_game_name);
        thirdGameName = view.findViewById(R.id.third_game_name);
        firstGameInfo = view.findViewById(R.id.first_game_info);
        secondGameInfo = view.findViewById(R.id.second_game_info);
        thirdGameInfo = view.findViewById(R.id.third_game_info);
        firstDownText = view.findViewById(R.id.first_down_text);
        secondDownText = view.findViewById(R.id.second_down_text);
        thirdDownText = view.findViewById(R.id.third_down_text);
        firstGameDis = view.findViewById(R.id.first_game_dis);
        secondGameDis = view.findViewById(R.id.second_game_dis);
        thirdGameDis = view.findViewById(R.id.third_game_dis);
        firstParent = view.findViewById(R.id.first_parent);
        sencondParent = view.findViewById(R.id.sencond_parent);
        thirdParent = view.findViewById(R.id.third_parent);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * Index 0 fills the first slot, 1 the second and 2 the third; entries past the third are
     * ignored. Calling this again overwrites the text, icon and listener of each slot that fills
     * successfully, while a slot whose fill throws keeps whatever it showed before.
     */
    public void setData(List<GameInfo.GameListBean> gameListBean) {
        try {
            int size = gameListBean.size();
            // INVISIBLE rather than GONE keeps an empty slot's space, so the filled slots keep
            // their positions. With one game only the first slot shows, with two the first two,
            // and with three or more all three.
            if (size == 1) {
                firstParent.setVisibility(View.VISIBLE);
                sencondParent.setVisibility(View.INVISIBLE);
                thirdParent.setVisibility(View.INVISIBLE);
            } else if (size == 2) {
                firstParent.setVisibility(View.VISIBLE);
                sencondParent.setVisibility(View.VISIBLE);
                thirdParent.setVisibility(View.INVISIBLE);
            } else {
                firstParent.setVisibility(View.VISIBLE);
                sencondParent.setVisibility(View.VISIBLE);
                thirdParent.setVisibility(View.VISIBLE);
            }
            // Declared final so the click listener below captures this exact entry; tapping the
            // slot opens the detail screen with this entry's id and name.
            final GameInfo.GameListBean game = gameListBean.get(0);
            // Type 3 gets the label 开始 (start), and every other type gets 下载 (download).
            if (game.getGame_species_type() == 3) {
                firstDownText.setText("开始");
            } else {
                firstDownText.setText("下载");
            }
            // If the image object is null, this throws before the name, info and listener are set,
            // and the catch leaves the rest of the slot as it was.
            ImageLoaderUtils.displayRound(this.context, firstGameIcon, game.getGame_image().getSource(), R.mipmap.avatar_default);
            firstGameName.setText(game.getGame_name());
            firstGameInfo.setText(game.getGame_classify_type());
            firstParent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    GameDetailActivity.startAction(ChampionView.this.context,game.getGame_id(),game.getGame_name());

                }
            });
            // The discount label shows only for type 2. The stored value is multiplied by ten
            // before 折 is appended.
            if (game.getGame_species_type()==2){
                firstGameDis.setVisibility(VISIBLE);
                firstGameDis.setText(game.getDiscount()*10+"折");
            }else {
                // GONE, unlike the slot visibility above, frees the label's space when no discount
                // applies.
                firstGameDis.setVisibility(GONE);
            }
        } catch (Exception e) {
            // a missing or broken entry only skips its own slot
        } finally {
            try {
                // This runs inside finally, so slot two is tried even when slot one failed. With a
                // one-entry list, get(1) throws IndexOutOfBoundsException, which the empty catch
                // swallows, leaving slot two invisible from the size check.
                final GameInfo.GameListBean game = gameListBean.get(1);
                if (game.getGame_species_type() == 3) {
                    secondDownText.setText("开始");
                } else {
                    secondDownText.setText("下载");
                }
                ImageLoaderUtils.displayRound(this.context, sencondGameIcon, game.getGame_image().getSource(), R.mipmap.avatar_default);
                secondGameName.setText(game.getGame_name());
                secondGameInfo.setText(game.getGame_classify_type());
                sencondParent.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        GameDetailActivity.startAction(ChampionView.this.context,game.getGame_id(),game.getGame_name());
                    }
                });
                if (game.getGame_species_type()==2){
                    secondGameDis.setVisibility(VISIBLE);
                    secondGameDis.setText(game.getDiscount()*10+"折");
                }else {
                    secondGameDis.setVisibility(GONE);
                }
            } catch (Exception ex) {

            } finally {
                try {
                    // Slot three follows the same pattern. For a list of one or two entries,
                    // get(2) throws and is swallowed. If the list itself is null, the first call
                    // in every slot throws, so no text, icon or visibility changes.
                    final GameInfo.GameListBean game = gameListBean.get(2);
                    if (game.getGame_species_type() == 3) {
                        thirdDownText.setText("开始");
                    } else {
                        thirdDownText.setText("下载");
                    }
                    ImageLoaderUtils.displayRound(this.context, thirdGameIcon, game.getGame_image().getSource(), R.mipmap.avatar_default);
                    thirdGameName.setText(game.getGame_name());
                    thirdGameInfo.setText(game.getGame_classify_type());
                    thirdParent.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            GameDetailActivity.startAction(ChampionView.this.context,game.getGame_id(),game.getGame_name());
                        }
                    });
                    if (game.getGame_species_type()==2){
                        thirdGameDis.setVisibility(VISIBLE);
                        thirdGameDis.setText(game.getDiscount()*10+"折");
                    }else {
                        thirdGameDis.setVisibility(GONE);
                    }
                } catch (Exception ext) {

                }
            }

        }
    }
}
