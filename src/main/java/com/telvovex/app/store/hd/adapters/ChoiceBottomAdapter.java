/*
 * Fills a fixed 30-row RecyclerView from one ChoiceBottomViewBean, split into four sections that
 * each have a header row followed by card rows: high-score games at rows 1..4, praise games at
 * 6..11, wonderful videos at 13..16 and soar games at 18..29. getItemViewType maps a position to
 * one of four layouts, onCreateViewHolder inflates the matching holder, and onBindViewHolder picks
 * each card from the bean by subtracting the section's first card row from the position. The
 * high-score header's change button advances cycleIndex and rebinds rows 1..4 so they show the
 * next group of four cards. Card rows bind their download buttons through the shared
 * DownloadManager, load images through the shared ImageLoader, and send click and exposure events
 * to analytics or to the listener given in setExposureListener. Rows show content only after
 * setViewBean; while the bean is null every bind returns without touching its row.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.CardWithImageViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVideoViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceBottomViewBean;
import com.telvovex.app.store.hd.ui.entities.HighSoreGameViewBean;
import com.telvovex.app.store.hd.ui.entities.PraiseGameViewBean;
import com.telvovex.app.store.hd.ui.entities.SoarGameViewBean;
import com.telvovex.app.store.hd.ui.entities.WonderfulGameViewBean;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;

import java.util.List;

import unnamed.Analytics;
import unnamed.ActivityNavigator;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.ResultCallback;
import com.blankj.utilcode.util.StringUtils;

public class ChoiceBottomAdapter extends RecyclerView.Adapter<ChoiceBottomAdapter.ChoiceViewHolder> {
   /**
    * Shared singleton. bindObserver is called with the row's button and card on every card bind,
    * so a recycled row's button is handed the card it now shows.
    */
   private final DownloadManager downloadManager;
   /**
    * Shared singleton that loads cover and logo images with rounded corners into the row's image
    * views.
    */
   private final ImageLoader imageLoader;
   /**
    * Used to inflate rows, load images and open other screens from click handlers.
    */
   private Context context;
   /**
    * Source of all row content. It is null until setViewBean is called, and while it is null each
    * branch of onBindViewHolder skips its work.
    */
   private ChoiceBottomViewBean viewBean;
   /**
    * Optional. While it is null, no card row reports an exposure or an impression, not even the
    * high-score rows, whose impression tracking is also guarded by this check.
    */
   private ResultCallback exposureListener;
   /**
    * Set true the first time row 0 binds with a bean, and never cleared. Once it is set,
    * high-score rows track an ImpressionEvent themselves instead of passing an ExposureEvent to
    * exposureListener.
    */
   private boolean highScoreHeaderBound;
   /**
    * Number of whole groups of four high-score cards, which is size / 4 rounded down, e.g. 10
    * cards give 2 and 3 cards give 0. It is recomputed only when row 0 binds with a non-empty card
    * list.
    */
   private int groupSize;
   /**
    * Count of "change" presses. It is reset when a new bean is set.
    */
   private int cycleIndex;

   public ChoiceBottomAdapter(Context context) {
      this.context = context;
      imageLoader = ImageLoader.getInstance();
      downloadManager = DownloadManager.getInstance();
   }

   /**
    * Maps each fixed position to a layout: 6 for praise and soar logo cards, 5 for video cards, 0
    * for the four section headers and 1 for whatever remains, which within getItemCount is rows
    * 1..4. The checks run in this order, e.g. position 14 returns 5 and position 3 falls through
    * to 1.
    */
   @Override
   public int getItemViewType(int position) {
      if (position >= 6 && position <= 11
              || position >= 18 && position <= 29) {
         return 6;
      }
      if (position >= 13 && position <= 16) {
         return 5;
      }
      if (position == 0 || position == 5
              || position == 12 || position == 17) {
         return 0;
      }
      return 1;
   }

   /**
    * getItemViewType yields only 0, 1, 5 or 6, and each of these is handled here, so the null
    * start value is never returned for the positions it produces.
    */
   @NonNull
   @Override
   public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ChoiceViewHolder holder = null;
      switch (viewType) {
         case 0:
            holder = new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_header, parent, false));
            break;
         case 1:
            holder = new HighScoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_high_score, parent, false));
            break;
         case 6:
            holder = new VLogoGameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_vlogo_game, parent, false));
            break;
         case 5:
            holder = new WonderfulVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_wonderful_video, parent, false));
            break;
      }
      return holder;
   }

   /**
    * Dispatches on the holder's class, not on the view type. Each card branch derives a card index
    * from the position and hides the row with INVISIBLE, which keeps its space, when the list has
    * no entry at that index.
    */
   @Override
   public void onBindViewHolder(@NonNull ChoiceViewHolder holder, final int position) {
      if (holder instanceof HeaderViewHolder) {
         HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
         if (viewBean != null) {
            // The change button is hidden again on every header bind. Only row 0 with more than
            // one group shows it below.
            viewHolder.getChangeButton().setVisibility(View.GONE);
            switch (position) {
               case 0:
                  viewHolder.getDetailButton().setVisibility(View.GONE);
                  viewHolder.getTitleText().setVisibility(View.VISIBLE);
                  // Marks that row 0 has bound. From then on the high-score rows switch from
                  // exposureListener to direct impression tracking.
                  highScoreHeaderBound = true;
                  HighSoreGameViewBean highSoreGame = viewBean.getHighSoreGameViewBean();
                  if (highSoreGame != null) {
                     String title = highSoreGame.getTitle();
                     List<CardWithImageViewBean> cardWithImageViewBeans = highSoreGame.getCardWithImageViewBeans();
                     if (!StringUtils.isEmpty(title)) {
                        viewHolder.getPlaceholderView().setText(title);
                     }
                     if (cardWithImageViewBeans != null && cardWithImageViewBeans.size() > 0) {
                        // The detail and change buttons appear only with at least two whole
                        // groups, i.e. 8 or more cards. For example 9 cards give groupSize 2 and
                        // show them, while 7 cards give 1 and leave them hidden.
                        groupSize = cardWithImageViewBeans.size() / 4;
                        if (groupSize > 1) {
                           viewHolder.getDetailButton().setVisibility(View.VISIBLE);
                           viewHolder.getChangeButton().setVisibility(View.VISIBLE);
                        }
                     }
                  }
                  break;
               case 5:
                  viewHolder.getDetailButton().setVisibility(View.GONE);
                  viewHolder.getTitleText().setVisibility(View.VISIBLE);
                  PraiseGameViewBean praiseGame = viewBean.getPraiseGameViewBean();
                  if (praiseGame != null) {
                     String title = praiseGame.getTitle();
                     if (!StringUtils.isEmpty(title)) {
                        viewHolder.getPlaceholderView().setText(title);
                     }
                  }
                  break;
               case 12:
                  viewHolder.getDetailButton().setVisibility(View.GONE);
                  viewHolder.getTitleText().setVisibility(View.VISIBLE);
                  WonderfulGameViewBean wonderfulGame = viewBean.getWonderfulGameViewBean();
                  if (wonderfulGame != null) {
                     String title = wonderfulGame.getTitle();
                     if (!StringUtils.isEmpty(title)) {
                        viewHolder.getPlaceholderView().setText(title);
                     }
                  }
                  break;
               case 17:
                  viewHolder.getDetailButton().setVisibility(View.GONE);
                  viewHolder.getTitleText().setVisibility(View.VISIBLE);
                  SoarGameViewBean soarGame = viewBean.getSoarGameViewBean();
                  if (soarGame != null) {
                     String title = soarGame.getTitle();
                     if (!StringUtils.isEmpty(title)) {
                        viewHolder.getPlaceholderView().setText(title);
                     }
                  }
                  break;
            }
            // The listener is set on every header, but only row 0 acts on a click.
            viewHolder.getChangeButton().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  if (position == 0) {
                     new Analytics.ClickEvent()
                             .setPage("page_choice")
                             .setPos("pos_choice_high_score_game")
                             .setAction("action_change")
                             .track();
                     // notifyItemRangeChanged(1, 4) rebinds rows 1..4, the high-score cards, which
                     // read the new cycleIndex to pick their group.
                     cycleIndex++;
                     notifyItemRangeChanged(1, 4);
                  }
               }
            });
            // A title click tracks the section's detail position and opens a full game list,
            // passing each header's own number to openCommonGameList.
            viewHolder.getTitleText().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  switch (position) {
                     case 0:
                        new Analytics.ClickEvent()
                                .setPage("page_choice")
                                .setPos("pos_choice_high_score_game_detail")
                                .track();
                        ActivityNavigator.openCommonGameList(context, 3);
                        break;
                     case 5:
                        new Analytics.ClickEvent()
                                .setPage("page_choice")
                                .setPos("pos_choice_praise_game_detail")
                                .track();
                        ActivityNavigator.openCommonGameList(context, 4);
                        break;
                     case 12:
                        new Analytics.ClickEvent()
                                .setPage("page_choice")
                                .setPos("pos_choice_wonderful_game_detail")
                                .track();
                        ActivityNavigator.openCommonGameList(context, 5);
                        break;
                     case 17:
                        new Analytics.ClickEvent()
                                .setPage("page_choice")
                                .setPos("pos_choice_soar_game_detail")
                                .track();
                        ActivityNavigator.openCommonGameList(context, 6);
                        break;
                  }
               }
            });
         }
      } else if (holder instanceof HighScoreViewHolder) {
         if (viewBean != null) {
            HighSoreGameViewBean highSoreGame = viewBean.getHighSoreGameViewBean();
            if (highSoreGame != null) {
               List<CardWithImageViewBean> cardWithImageViewBeans = highSoreGame.getCardWithImageViewBeans();
               if (cardWithImageViewBeans != null && cardWithImageViewBeans.size() > 0) {
                  // Example with 10 cards: groupSize is 2, and after 3 presses cycleIndex % 2 is
                  // 1, so position 2 gives 2 + 4 - 1 = card 5 and rows 1..4 show cards 4..7. With
                  // fewer than four cards groupSize is 0, so the index is position - 1 plus
                  // cycleIndex * 4.
                  HighScoreViewHolder viewHolder = (HighScoreViewHolder) holder;
                  // Rows 1..4 show the current group of four cards; the group rotates on "change"
                  final int cardIndex = (groupSize > 0 ? position + cycleIndex % groupSize * 4 : position + cycleIndex * 4) - 1;
                  // Hides rows whose computed index runs past the list, e.g. positions 3 and 4
                  // when only 2 cards exist.
                  if (cardWithImageViewBeans.size() > cardIndex) {
                     // Visibility is set back to VISIBLE because a recycled row may have been
                     // hidden on an earlier bind.
                     viewHolder.itemView.setVisibility(View.VISIBLE);
                     final CardWithImageViewBean card = cardWithImageViewBeans.get(cardIndex);
                     // The cover gets 6 dp corners on its top edge only, while the logo gets 8 dp
                     // on all corners.
                     int radius = DensityUtils.dp2px(6.0F);
                     imageLoader.loadRoundedImage(context, card.getImageUrl(), radius, CornerRadiusOptions.CornerPosition.TOP, viewHolder.getCoverImage());
                     radius = DensityUtils.dp2px(8.0F);
                     imageLoader.loadRoundedImage(context, card.getLogoUrl(), radius, CornerRadiusOptions.CornerPosition.ALL, viewHolder.getLogoImage());
                     viewHolder.getNameText().setText(card.getName());
                     viewHolder.getNameText().setBackground(null);
                     viewHolder.getRecommendText().setText(card.getRecommendDescribe());
                     viewHolder.getRecommendText().setBackground(null);
                     viewHolder.getRatingStar().setRating(card.getScore());
                     viewHolder.getScoreText().setText(String.valueOf(card.getScore()));
                     // The card index serves as the element id for the download button's stats,
                     // the same value the click and exposure events below report.
                     viewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_high_score_game", String.valueOf(cardIndex));
                     downloadManager.bindObserver(viewHolder.getDownloadButton(), card);
                     // The listener captures this bind's card and cardIndex, so after a change
                     // press the rebind installs a listener for the newly shown card.
                     viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           new Analytics.ClickEvent()
                                   .setPage("page_choice")
                                   .setPos("pos_choice_high_score_game")
                                   .setEle(String.valueOf(cardIndex))
                                   .setPackageName(card.getPackageName())
                                   .setAppName(card.getName())
                                   .setAction("action_app_detail")
                                   .track();
                           ActivityNavigator.openAppDetailById(context, card.getGameId(), card.getPackageName(), card.getName());
                        }
                     });
                     if (exposureListener != null) {
                        // A rebind after a change press runs this again, so each newly shown card
                        // is tracked as it appears.
                        if (highScoreHeaderBound) {
                           new Analytics.ImpressionEvent()
                                   .setPage("page_choice")
                                   .setPos("pos_choice_high_score_game")
                                   .setEle(String.valueOf(cardIndex))
                                   .setPackageName(card.getPackageName())
                                   .setAppName(card.getName())
                                   .track();
                        } else {
                           exposureListener.onResult(viewHolder.itemView, new ExposureEvent("pos_choice_high_score_game", String.valueOf(cardIndex), card.getPackageName(), card.getName()));
                        }
                     }
                  } else {
                     // A row with no card at the computed index is hidden but keeps its space in
                     // the layout.
                     viewHolder.itemView.setVisibility(View.INVISIBLE);
                  }
               }
            }
         }
      } else if (holder instanceof VLogoGameViewHolder) {
         VLogoGameViewHolder viewHolder = (VLogoGameViewHolder) holder;
         if (viewBean != null) {
            // Stays null when the section bean or its list is missing or too short, which hides
            // the row below.
            CardWithVLogoViewBean cardWithVLogo = null;
            // Positions 6..11 are praise cards (index 0..5) and 18..29 are soar cards (index
            // 0..11). A row with no matching card in its list is hidden.
            if (position <= 11) {
               // Praise card index 0..5 for rows 6..11.
               final int cardIndex = position - 6;
               PraiseGameViewBean praiseGame = viewBean.getPraiseGameViewBean();
               if (praiseGame != null) {
                  List<CardWithVLogoViewBean> cardWithVLogoViewBeans = praiseGame.getCardWithVLogoViewBeans();
                  if (cardWithVLogoViewBeans != null && cardWithVLogoViewBeans.size() > cardIndex) {
                     cardWithVLogo = cardWithVLogoViewBeans.get(cardIndex);
                     // Exposure is reported as soon as the card is found, before the row's views
                     // are filled in.
                     if (exposureListener != null) {
                        exposureListener.onResult(holder.itemView, new ExposureEvent("pos_choice_praise_game", String.valueOf(cardIndex), cardWithVLogo.getPackageName(), cardWithVLogo.getName()));
                     }
                  }
               }
            } else {
               // Soar card index 0..11 for rows 18..29.
               final int cardIndex = position - 18;
               SoarGameViewBean soarGame = viewBean.getSoarGameViewBean();
               if (soarGame != null) {
                  List<CardWithVLogoViewBean> cardWithVLogoViewBeans = soarGame.getCardWithVLogoViewBeans();
                  if (cardWithVLogoViewBeans != null && cardWithVLogoViewBeans.size() > cardIndex) {
                     cardWithVLogo = cardWithVLogoViewBeans.get(cardIndex);
                     if (exposureListener != null) {
                        exposureListener.onResult(holder.itemView, new ExposureEvent("pos_choice_soar_game", String.valueOf(cardIndex), cardWithVLogo.getPackageName(), cardWithVLogo.getName()));
                     }
                  }
               }
            }
            // Both sections share this binding code; only the stat position and the click event's
            // position differ.
            if (cardWithVLogo != null) {
               viewHolder.itemView.setVisibility(View.VISIBLE);
               final int gameId = cardWithVLogo.getGameId();
               final String packageName = cardWithVLogo.getPackageName();
               final String name = cardWithVLogo.getName();
               int radius = DensityUtils.dp2px(8.0F);
               imageLoader.loadRoundedImage(context, cardWithVLogo.getLogoUrl(), radius, CornerRadiusOptions.CornerPosition.ALL, viewHolder.getLogoImage());
               viewHolder.getNameText().setText(cardWithVLogo.getName());
               viewHolder.getNameText().setBackground(null);
               viewHolder.getRatingStar().setRating(cardWithVLogo.getScore());
               viewHolder.getScoreText().setText(String.valueOf(cardWithVLogo.getScore()));
               // The element id passed here is the same card index computed above, for either
               // praise or soar.
               if (position <= 11) {
                  viewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_praise_game",
                          String.valueOf(position - 6));
               } else {
                  viewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_soar_game",
                          String.valueOf(position - 18));
               }
               downloadManager.bindObserver(viewHolder.getDownloadButton(), cardWithVLogo);

               // Recomputes the card index because each cardIndex above is scoped to its own
               // branch.
               final int index = position <= 11 ? position - 6 : position - 18;
               viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     // position is captured final, so the listener tracks the section and index
                     // this row was bound for.
                     if (position <= 11) {
                        new Analytics.ClickEvent()
                                .setPage("page_choice")
                                .setPos("pos_choice_praise_game")
                                .setEle(String.valueOf(index))
                                .setPackageName(packageName)
                                .setAppName(name)
                                .setAction("action_app_detail")
                                .track();
                     } else {
                        new Analytics.ClickEvent()
                                .setPage("page_choice")
                                .setPos("pos_choice_soar_game")
                                .setEle(String.valueOf(index))
                                .setPackageName(packageName)
                                .setAppName(name)
                                .setAction("action_app_detail")
                                .track();
                     }
                     ActivityNavigator.openAppDetailById(context, gameId, packageName, name);
                  }
               });

            } else {
               // A row whose section has no card at its index is hidden but keeps its space.
               viewHolder.itemView.setVisibility(View.INVISIBLE);
            }
         }
      } else if (holder instanceof WonderfulVideoViewHolder) {
         if (viewBean != null) {
            WonderfulGameViewBean wonderfulGame = viewBean.getWonderfulGameViewBean();
            if (wonderfulGame != null) {
               List<CardWithVideoViewBean> cardWithVideoViewBeans = wonderfulGame.getCardWithVideoViewBeans();
               // With a missing or empty video list the row is left as it is.
               if (cardWithVideoViewBeans != null && cardWithVideoViewBeans.size() > 0) {
                  WonderfulVideoViewHolder viewHolder = (WonderfulVideoViewHolder) holder;
                  // Positions 13..16 map to video cards 0..3. Rows beyond the list size are
                  // hidden.
                  final int cardIndex = position - 13;
                  if (cardWithVideoViewBeans.size() > cardIndex) {
                     viewHolder.itemView.setVisibility(View.VISIBLE);
                     // The card is captured final so the three click listeners below all act on
                     // this bind's card.
                     final CardWithVideoViewBean cardWithVideoBean = cardWithVideoViewBeans.get(cardIndex);
                     viewHolder.getNameText().setText(cardWithVideoBean.getName());
                     viewHolder.getNameText().setBackground(null);
                     viewHolder.getDescText().setText(cardWithVideoBean.getDescribe());
                     viewHolder.getDescText().setBackground(null);
                     // As in the high-score rows, the cover gets 6 dp top-edge corners and the
                     // logo 8 dp on all corners.
                     int radius = DensityUtils.dp2px(6.0F);
                     imageLoader.loadRoundedImage(context, cardWithVideoBean.getVideoImageUrl(), radius, CornerRadiusOptions.CornerPosition.TOP, viewHolder.getCoverImage());
                     radius = DensityUtils.dp2px(8.0F);
                     imageLoader.loadRoundedImage(context, cardWithVideoBean.getLogoUrl(), radius, CornerRadiusOptions.CornerPosition.ALL, viewHolder.getLogoImage());
                     viewHolder.getDownloadButton().setStatInfo("page_choice", "pos_choice_wonderful_game", String.valueOf(cardIndex));
                     downloadManager.bindObserver(viewHolder.getDownloadButton(), cardWithVideoBean);

                     // The play button and the cover image both track a play-video click and open
                     // the video only when its URL is non-empty. An empty URL still records the
                     // click.
                     viewHolder.getPlayButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           new Analytics.ClickEvent()
                                   .setPage("page_choice")
                                   .setPos("pos_choice_wonderful_game")
                                   .setEle(String.valueOf(cardIndex))
                                   .setPackageName(cardWithVideoBean.getPackageName())
                                   .setAppName(cardWithVideoBean.getName())
                                   .setAction("action_play_video")
                                   .track();
                           String videoUrl = cardWithVideoBean.getVideoUrl();
                           if (!StringUtils.isEmpty(videoUrl)) {
                              ActivityNavigator.openVideo(context, videoUrl);
                           }
                        }
                     });
                     viewHolder.getCoverImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           new Analytics.ClickEvent()
                                   .setPage("page_choice")
                                   .setPos("pos_choice_wonderful_game")
                                   .setEle(String.valueOf(cardIndex))
                                   .setPackageName(cardWithVideoBean.getPackageName())
                                   .setAppName(cardWithVideoBean.getName())
                                   .setAction("action_play_video")
                                   .track();
                           String videoUrl = cardWithVideoBean.getVideoUrl();
                           if (!StringUtils.isEmpty(videoUrl)) {
                              ActivityNavigator.openVideo(context, videoUrl);
                           }
                        }
                     });
                     // A click anywhere else on the row tracks an app-detail click and opens the
                     // game's detail page.
                     viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           new Analytics.ClickEvent()
                                   .setPage("page_choice")
                                   .setPos("pos_choice_wonderful_game")
                                   .setEle(String.valueOf(cardIndex))
                                   .setPackageName(cardWithVideoBean.getPackageName())
                                   .setAppName(cardWithVideoBean.getName())
                                   .setAction("action_app_detail")
                                   .track();
                           ActivityNavigator.openAppDetailById(context, cardWithVideoBean.getGameId(), cardWithVideoBean.getPackageName(), cardWithVideoBean.getName());
                        }
                     });

                     // Unlike the high-score rows, video rows always pass exposure to the
                     // listener, whether or not row 0 has bound.
                     if (exposureListener != null) {
                        exposureListener.onResult(holder.itemView, new ExposureEvent("pos_choice_wonderful_game", String.valueOf(cardIndex), cardWithVideoBean.getPackageName(), cardWithVideoBean.getName()));
                     }
                  } else {
                     viewHolder.itemView.setVisibility(View.INVISIBLE);
                  }
               }
            }
         }
      }
   }

   /**
    * Takes effect for rows bound afterwards. Passing null stops every card exposure and impression
    * report from then on.
    */
   public void setExposureListener(ResultCallback listener) {
      this.exposureListener = listener;
   }

   /**
    * Resets the change count so the high-score rows restart at the first group, then rebinds every
    * row. groupSize keeps its old value until row 0 binds again with the new bean.
    */
   public void setViewBean(ChoiceBottomViewBean viewBean) {
      this.viewBean = viewBean;
      cycleIndex = 0;
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      // The row count is constant whatever the bean holds. Rows past the end of a card list are hidden.
      return 30;
   }

   /**
    * Common base so onCreateViewHolder can return any of the four row holders; it adds nothing of
    * its own.
    */
   public class ChoiceViewHolder extends RecyclerView.ViewHolder {
      public ChoiceViewHolder(@NonNull View itemView) {
         super(itemView);
      }
   }

   /**
    * Header row holder. The section title from the bean is written to the placeholder view, not to
    * titleText, which serves as the detail click target.
    */
   public class HeaderViewHolder extends ChoiceViewHolder {
      private final TextView titleText;
      private final TextView detailButton;
      private final TextView changeButton;
      private final TextView placeholderView;

      /**
       * Each view is looked up once when the holder is created and reused on every bind.
       */
      public HeaderViewHolder(@NonNull View itemView) {
         super(itemView);
         titleText = itemView.findViewById(R.id.txv_choice_title);
         changeButton = itemView.findViewById(R.id.txv_change_button);
         detailButton = itemView.findViewById(R.id.txv_detail_button);
         placeholderView = itemView.findViewById(R.id.txv_placeholder);
      }

      TextView getTitleText() {
         return titleText;
      }

      TextView getChangeButton() {
         return changeButton;
      }

      TextView getDetailButton() {
         return detailButton;
      }

      TextView getPlaceholderView() {
         return placeholderView;
      }
   }

   /**
    * High-score card row holder with cover, logo, name, recommendation text, rating, score and
    * download button.
    */
   public class HighScoreViewHolder extends ChoiceViewHolder {
      private final ImageView coverImage;
      private final ImageView logoImage;
      private final TextView nameText;
      private final TextView recommendText;
      private final RatingStarView ratingStar;
      private final TextView scoreText;
      private final DownloadButton downloadButton;

      public HighScoreViewHolder(@NonNull View itemView) {
         super(itemView);
         coverImage = itemView.findViewById(R.id.img_cover);
         logoImage = itemView.findViewById(R.id.img_logo);
         nameText = itemView.findViewById(R.id.txv_name);
         scoreText = itemView.findViewById(R.id.txv_score);
         ratingStar = itemView.findViewById(R.id.rating_star);
         downloadButton = itemView.findViewById(R.id.button_download);
         recommendText = itemView.findViewById(R.id.txv_desc);
      }

      ImageView getCoverImage() {
         return coverImage;
      }

      ImageView getLogoImage() {
         return logoImage;
      }

      TextView getNameText() {
         return nameText;
      }

      TextView getRecommendText() {
         return recommendText;
      }

      RatingStarView getRatingStar() {
         return ratingStar;
      }

      TextView getScoreText() {
         return scoreText;
      }

      DownloadButton getDownloadButton() {
         return downloadButton;
      }
   }

   /**
    * Used for both praise and soar card rows; onBindViewHolder tells them apart by position alone.
    */
   public class VLogoGameViewHolder extends ChoiceViewHolder {
      private final ImageView logoImage;
      private final TextView nameText;
      private final RatingStarView ratingStar;
      private final TextView scoreText;
      private final DownloadButton downloadButton;

      public VLogoGameViewHolder(@NonNull View itemView) {
         super(itemView);
         logoImage = itemView.findViewById(R.id.img_logo);
         nameText = itemView.findViewById(R.id.txv_name);
         scoreText = itemView.findViewById(R.id.txv_score);
         ratingStar = itemView.findViewById(R.id.rating_star);
         downloadButton = itemView.findViewById(R.id.button_download);
      }

      ImageView getLogoImage() {
         return logoImage;
      }

      TextView getNameText() {
         return nameText;
      }

      RatingStarView getRatingStar() {
         return ratingStar;
      }

      TextView getScoreText() {
         return scoreText;
      }

      DownloadButton getDownloadButton() {
         return downloadButton;
      }
   }

   /**
    * Video card row holder. The play button and the cover both start video playback, and the rest
    * of the row opens the app detail page.
    */
   public class WonderfulVideoViewHolder extends ChoiceViewHolder {
      private final ImageView coverImage;
      private final ImageView logoImage;
      private final ImageButton playButton;
      private final TextView nameText;
      private final TextView descText;
      private final DownloadButton downloadButton;

      public WonderfulVideoViewHolder(@NonNull View itemView) {
         super(itemView);
         coverImage = itemView.findViewById(R.id.img_cover);
         logoImage = itemView.findViewById(R.id.img_logo);
         playButton = itemView.findViewById(R.id.img_play);
         nameText = itemView.findViewById(R.id.txv_name);
         downloadButton = itemView.findViewById(R.id.button_download);
         descText = itemView.findViewById(R.id.txv_desc);
      }

      TextView getNameText() {
         return nameText;
      }

      TextView getDescText() {
         return descText;
      }

      ImageView getCoverImage() {
         return coverImage;
      }

      ImageView getLogoImage() {
         return logoImage;
      }

      DownloadButton getDownloadButton() {
         return downloadButton;
      }

      ImageButton getPlayButton() {
         return playButton;
      }
   }
}
