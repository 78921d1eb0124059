/*
 * Shows game search results as list rows, each with a name, a stats line, an intro or tag chips,
 * an icon, a type tag, a server-open grid and an action control. modelList holds the data that
 * getCount, getItem and getView read; addData appends to it, addAllData replaces it, and
 * removeItem and clearData shrink it, each then asking the list to redraw. getView reuses rows
 * through Holder. For species type 3 games, the label opens the game in a web activity once the
 * user is logged in. For all other games, the button calls DownloadTaskManager to start, pause,
 * continue or launch the game, and download callbacks redraw a row only while it still shows that
 * callback's game.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.downmanager.DownloadListener;
import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.MyGridView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameSearchAdapter extends BaseAdapter
{
	/**
	 * Only this adapter writes this list. The list views redraw from it on each
	 * notifyDataSetChanged.
	 */
	private List<GameInfo.GameListBean> modelList = new ArrayList<>();

	public GameSearchAdapter(Context mContext)
	{
		super(mContext);
	}

	/**
	 * modelList.remove throws IndexOutOfBoundsException if the position is outside this list, and
	 * that happens after super.removeItem has already run.
	 */
	@Override
	public void removeItem(int position)
	{
		super.removeItem(position);
		modelList.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public void clearData()
	{
		super.clearData();
		modelList.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the rows already shown. ArrayList.addAll throws NullPointerException on a null
	 * list.
	 */
	public void addData(List<GameInfo.GameListBean> models)
	{
		modelList.addAll(models);
		notifyDataSetChanged();
	}
	/**
	 * clearData already notifies once, so the list redraws twice: first empty, then with the new
	 * models.
	 */
	public void addAllData(List<GameInfo.GameListBean> models)
	{
		clearData();
		modelList.addAll(models);
		notifyDataSetChanged();
	}
	@Override
	public int getCount()
	{
		return modelList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return modelList.get(position);
	}

	/**
	 * The id is the position, so after a removal the items that follow get new ids.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final GameInfo.GameListBean gameBean = modelList.get(position);
		int gameType = gameBean.getGame_species_type();
		Holder holder = null;
		if (convertView == null)
		{
			holder = new Holder();
			convertView = layoutInflater.inflate(R.layout.item_game_search, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}

		// The download listener below writes to this row only while it still shows its game.
		holder.gameId = gameBean.getGame_id();
		holder.game_name.setText(gameBean.getGame_name());
		holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));

		String game_classify_type = gameBean.getGame_classify_type();
		try
		{
			// Without reviews, the comment box is hidden and the download count leads the line.
			// For example, "120" and "RPG" give "120次下载·RPG". With reviews, the line holds only
			// "·" and the classify type, and it is empty if there is no type.
			String game_comment_num = gameBean.getGame_comment_num();

			if (StringUtil.isEmpty(game_comment_num) || "0".equals(game_comment_num))
			{
				holder.game_comment_num_parent.setVisibility(View.GONE);

				String game_download_num = gameBean.getGame_download_num();
				holder.game_intro.setText((StringUtil.isEmpty(game_download_num) ? "" : game_download_num + "次下载·") + game_classify_type);
			}
			else
			{
				holder.game_comment_num.setText(game_comment_num + "条点评");
				holder.game_comment_num_parent.setVisibility(View.VISIBLE);
				holder.game_intro.setText(StringUtil.isEmpty(game_classify_type) ? "" : "·" + game_classify_type);
			}
		}
		catch (Exception e)
		{
		}

		// A non-empty introduction replaces the tag chips. Otherwise the chips come from the
		// description.
		String intro = gameBean.getIntroduction();
		if (!StringUtil.isEmpty(intro))
		{
			holder.intro_text.setText(intro);
			holder.intro_text.setVisibility(View.VISIBLE);
			holder.welfare_parent.setVisibility(View.GONE);
		}
		else
		{
			holder.welfare_parent.setVisibility(View.VISIBLE);
			holder.intro_text.setVisibility(View.GONE);
			String game_desc = gameBean.getGame_desc();
			// "+" is a regex metacharacter, so it is escaped. For example, "a+b+c" yields three
			// tags, text with no "+" yields one element, and a null description none.
			String[] tags = game_desc == null ? new String[0] : game_desc.split("\\+");
			// With two or more tags, the first chip is orange and every later chip is green. Each
			// chip is a new TextView with 3 by 1 dp padding, a 2 dp right margin and 10 dp text.
			if (tags != null && tags.length > 1)
			{
				holder.welfare_parent.removeAllViews();
				for (int i = 0; i < tags.length; i++)
				{
					TextView textView = new TextView(mContext);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
					params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
					textView.setLayoutParams(params);

					textView.setSingleLine(true);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10));
					textView.setText(tags[i]);
					if (i == 0)
					{
						textView.setBackgroundColor(Color.parseColor("#FAA520"));
						// This is integer math: 255*16 = 4080, and 4080/100 = 40 out of 255, about
						// 16% opacity.
						textView.getBackground().setAlpha(255 * 16 / 100);
						textView.setTextColor(Color.parseColor("#FAA520"));
					}
					else
					{
						textView.setBackgroundColor(Color.parseColor("#00D280"));
						textView.getBackground().setAlpha(255 * 16 / 100);
						textView.setTextColor(Color.parseColor("#00D280"));
					}
					holder.welfare_parent.addView(textView);
				}

			}
			else if (!StringUtil.isEmpty(game_desc))
			{
				TextView textView = new TextView(mContext);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
				textView.setLayoutParams(params);

				textView.setSingleLine(true);
				textView.setBackgroundColor(Color.parseColor("#00D280"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
				textView.setText(game_desc);
				textView.setBackgroundColor(Color.parseColor("#00D280"));
				textView.getBackground().setAlpha(255 * 16 / 100);
				holder.welfare_parent.removeAllViews();
				holder.welfare_parent.addView(textView);
			}
			else
			{
				// No description: no tags, not those of the game this row showed before.
				holder.welfare_parent.removeAllViews();
			}
		}
		// Loads the thumbnail with rounded corners. R.mipmap.game_icon is the placeholder.
		ImageLoaderUtils.displayCorners(mContext, holder.game_icon, gameBean.getGame_image().getThumb(), R.mipmap.game_icon);

		// holder is assigned in both branches above, so it is not effectively final. The anonymous
		// listeners need this final copy to capture it.
		final Holder holderCopy = holder;
		if (gameType == 3)
		{
			holderCopy.down_text.setText("开始");
			// The label takes the tap here. A download row's button handler, progress and spinner
			// are dropped.
			holderCopy.down_btn.setOnClickListener(null);
			holderCopy.down_progress.setProgress(100);
			holderCopy.down_text.setVisibility(View.VISIBLE);
			holderCopy.load_progress.setVisibility(View.GONE);
			holderCopy.down_text.setOnClickListener(new OnNoDoubleClickListener()
			{
				@Override
				protected void onNoDoubleClick(View v)
				{
					// Without a login, the game is not opened; the login screen starts instead.
					if (DataUtil.isLogin(mContext))
					{
						H5GameWebActivity.startAction(mContext, gameBean.getGama_url().getAndroid_url(), gameBean.getGame_id(), gameBean.getScreen_orientation());
					}
					else
					{
						mContext.startActivity(new Intent(mContext, LoginActivity.class));
					}
				}
			});
		}
		else
		{
			// The button takes the tap here: a web game row's label handler is dropped, and the
			// label lets taps through to the button again.
			holder.down_text.setOnClickListener(null);
			holder.down_text.setClickable(false);
			// A null task means the manager has no task for this game. The row then shows a full
			// bar and "下载".
			final DownloadTask download = DownloadTaskManager.getInstance(mContext).getDownloadTask(gameBean.getGame_id());
			if (download != null)
			{
				// A new listener is registered on each bind of a row whose game has a task. Each
				// callback first compares the task's game id with holderCopy.gameId, so a recycled
				// row is not drawn with another game's progress.
				DownloadTaskManager.getInstance(mContext).registerListener(download, new DownloadListener()
				{
					@Override
					public void onDownloadFail()
					{

					}
					@Override
					public void onDownloadStop()
					{

					}

					@Override
					public void onDownloadFinish(String apkFilePath)
					{
						// Only the label update depends on the row. The install attempt runs for
						// the finished task whatever the row shows now.
						try
						{
							if (download.getGameId().equals(holderCopy.gameId))
							{
								holderCopy.down_progress.setProgress(100);
								holderCopy.down_text.setText("安装");
							}
							// If the file is missing, the user is told to delete the task and
							// download again, and nothing is installed.
							if (FileUtil.fileIsExists(apkFilePath))
							{
								FileUtil.installApk(mContext, new File(apkFilePath));
							}
							else
							{
								ToastUitl.showShort("文件不存在，请删除重新下载");
							}
						}
						catch (Exception e)
						{
						}

					}

					@Override
					public void onDownloadStart()
					{
						try
						{
							// Posts a plain string event. Subscribers to String events on the
							// default bus receive it whether or not this row still shows the game.
							EventBus.getDefault().post("showDownHint");
							if (!download.getGameId().equals(holderCopy.gameId))
							{
								// The row shows another game now; the rebind below draws it.
							}
							else if (download.getPercent() == 0)
							{
								holderCopy.down_text.setVisibility(View.GONE);
								holderCopy.load_progress.setVisibility(View.VISIBLE);
							}
							else
							{
								holderCopy.down_text.setVisibility(View.VISIBLE);
								holderCopy.load_progress.setVisibility(View.GONE);
								holderCopy.down_progress.setProgress(download.getPercent() == 0 ? 3 : download.getPercent());
								holderCopy.down_text.setText("暂停");
							}
							// Redraws every visible row, so the state switch below sets the label
							// from the manager again.
							GameSearchAdapter.this.notifyDataSetChanged();
						}
						catch (Exception e)
						{
						}

					}

					@Override
					public void onDownloadPause()
					{
						Log.e("HomeHotGameAdapter", "onDownloadPause");
						if (!download.getGameId().equals(holderCopy.gameId))
						{
							return;
						}
						try
						{
							holderCopy.down_text.setText("继续");
						}
						catch (Exception e)
						{
						}

					}

					@Override
					public void onDownloadProgress(int finishedSize, int totalSize, int speed)
					{
						// The float math avoids int overflow. For example, 30,000,000 of
						// 60,000,000 bytes gives 50, but 30,000,000*100 in int arithmetic would
						// pass 2,147,483,647.
						Log.e("HomeHotGameAdapter", "onDownloadProgress " + (int) (finishedSize * 100.0f / totalSize));
						if (!download.getGameId().equals(holderCopy.gameId))
						{
							return;
						}
						try
						{
							holderCopy.down_progress.setProgress((int) (finishedSize * 100.0f / totalSize));
							holderCopy.down_text.setText("暂停");
							holderCopy.down_text.setVisibility(View.VISIBLE);
							holderCopy.load_progress.setVisibility(View.GONE);
						}
						catch (Exception e)
						{
						}

					}

				});
				// Draws the state the task had before this bind. A zero total size means the size
				// is not known yet, so the spinner shows and no division is done.
				if (download.getTotalSize() != 0)
				{
					int progress = (int) (download.getFinishedSize() * 100.0f / download.getTotalSize());
					holder.down_progress.setProgress(progress);
					holder.down_text.setVisibility(View.VISIBLE);
					holder.load_progress.setVisibility(View.GONE);
				}
				else
				{
					holder.down_text.setVisibility(View.GONE);
					holder.load_progress.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				holder.down_progress.setProgress(100);
				holder.down_text.setText("下载");
				holder.down_text.setVisibility(View.VISIBLE);
				holder.load_progress.setVisibility(View.GONE);
			}
			// The label follows the manager's state and overrides the text set above. Visibility
			// and progress stay as set there.
			DownloadState downloadState = DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(gameBean.getGame_id());
			switch (downloadState)
			{
				case DOWNLOADING:
					holder.down_text.setText("暂停");
					break;

				case PAUSE:
					holder.down_text.setText("继续");
					break;

				case FINISHED:
					// A finished download shows "打开" if the package is installed and "安装" if not.
					if (FileUtil.isInstallAPK(mContext, gameBean.getPackage_name()))
					{
						holder.down_text.setText("打开");
					}
					else
					{
						holder.down_text.setText("安装");
					}
					break;
				default:
					holder.down_text.setText("下载");
					break;
			}

			// The state is read again at tap time, so the action follows the manager even if the
			// row was drawn earlier.
			holder.down_btn.setOnClickListener(new OnNoDoubleClickListener()
			{
				@Override
				protected void onNoDoubleClick(View v)
				{
					DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(gameBean.getGame_id());
					switch (DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(gameBean.getGame_id()))
					{
						case DOWNLOADING:
							if (downloadTask != null)
							{
								DownloadTaskManager.getInstance(mContext).pauseDownload(downloadTask);
							}
							break;

						case PAUSE:
							if (downloadTask != null)
							{
								DownloadTaskManager.getInstance(mContext).continueDownload(downloadTask);
							}
							break;

						// Launches by package name, with the file path and file name joined, using
						// the task the manager still holds.
						case FINISHED:
							if (downloadTask != null) FileUtil.doStartApplicationWithPackageName(mContext,
									downloadTask.getPackage_name(), downloadTask.getFilePath() + downloadTask.getFileName());
							break;
						default:
							// The new task is built from the bean. The redraw after it lets
							// getView find the task and register a listener on it.
							DownloadTask task = new DownloadTask(gameBean);
							if(DownloadTaskManager.getInstance(mContext).isGameIdDownloaded(gameBean.getGame_id())== DownloadState.PAUSE)
							{
								DownloadTaskManager.getInstance(mContext).continueDownload(task);
							}else {
								DownloadTaskManager.getInstance(mContext).startDownload(task);
							}

							GameSearchAdapter.this.notifyDataSetChanged();
							break;
					}

				}
			});
		}
		// Type 1 shows "BT". Type 2 always shows the discount. Type 3 shows the discount unless it
		// is exactly 1.0f, and "H5" when it is. For example, a discount of 0.5 becomes "5.0",
		// which goes to getSingleDouble2 before "折" is added.
		switch (gameBean.getGame_species_type())
		{
			case 1:
				holder.dis_tag.setText("BT");
				holder.dis_tag.setVisibility(View.VISIBLE);
				holder.dis_dis_tag.setVisibility(View.GONE);
				break;

			case 2:
				String dis = StringUtil.getSingleDouble2("" + gameBean.getDiscount() * 10) + "折";
				holder.dis_dis_tag.setText(dis);
				holder.dis_dis_tag.setVisibility(View.VISIBLE);
				holder.dis_tag.setVisibility(View.GONE);
				break;

			case 3:
				if (gameBean.getDiscount() != 1.0f)
				{
					String dis1 = StringUtil.getSingleDouble2("" + gameBean.getDiscount() * 10) + "折";
					holder.dis_dis_tag.setText(dis1);
					holder.dis_dis_tag.setVisibility(View.VISIBLE);
					holder.dis_tag.setVisibility(View.GONE);
				}
				else
				{
					holder.dis_tag.setText("H5");
					holder.dis_tag.setVisibility(View.VISIBLE);
					holder.dis_dis_tag.setVisibility(View.GONE);
				}
				break;
		}

		// Each bind builds a new GameKfAdapter for the grid. The grid is hidden when the list is
		// null or empty.
		List<GameInfo.KaifuListBean> gameKaiFus = gameBean.getKaifu_list();
		if (gameKaiFus != null && gameKaiFus.size() > 0)
		{
			holder.kfGridView.setVisibility(View.VISIBLE);
			GameKfAdapter kfAdapter = new GameKfAdapter(mContext);
			kfAdapter.addAllData(gameKaiFus);
			holder.kfGridView.setAdapter(kfAdapter);
		}
		else
		{
			holder.kfGridView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds one row's views, found once when the row is inflated. It also keeps gameId, which
	 * getView rewrites on each bind and the download callbacks read.
	 */
	class Holder
	{
		private TextView game_name;
		private TextView game_intro;
		private TextView game_comment_num;
		private TextView down_text;
		private ImageView game_icon;
		private LinearLayout welfare_parent;
		private LinearLayout game_comment_num_parent;
		private TextView dis_tag;
		private TextView dis_dis_tag;
		private TextView intro_text;
		private LinearLayout game_top_parent;
		private MyGridView kfGridView;// 开服列表
		private RelativeLayout down_btn;
		private ProgressBar down_progress;
		private ProgressBar load_progress;
		private String gameId;

		/**
		 * Called only on a new row. Recycled rows reuse these references through the view tag.
		 */
		void bindViews(View v)
		{
			game_name = (TextView) v.findViewById(R.id.game_name);
			game_intro = (TextView) v.findViewById(R.id.game_intro);
			game_comment_num = (TextView) v.findViewById(R.id.game_comment_num);
			down_text = (TextView) v.findViewById(R.id.down_text);
			game_icon = (ImageView) v.findViewById(R.id.game_icon);
			welfare_parent = (LinearLayout) v.findViewById(R.id.welfare_parent);
			game_comment_num_parent = (LinearLayout) v.findViewById(R.id.game_comment_num_parent);
			dis_tag = (TextView) v.findViewById(R.id.dis_tag);
			dis_dis_tag = (TextView) v.findViewById(R.id.dis_dis_tag);
			intro_text = (TextView) v.findViewById(R.id.intro_text);
			game_top_parent = (LinearLayout) v.findViewById(R.id.game_top_parent);
			kfGridView = (MyGridView) v.findViewById(R.id.kaifu_grid);
			down_btn = (RelativeLayout) v.findViewById(R.id.down_btn);
			down_progress = (ProgressBar) v.findViewById(R.id.down_progress);
			load_progress = (ProgressBar) v.findViewById(R.id.load_progress);
		}
	}
}
