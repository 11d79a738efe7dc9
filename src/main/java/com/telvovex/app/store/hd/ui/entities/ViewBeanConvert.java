/*
 * Static converters that turn server response beans and locally stored records into the view beans
 * the UI binds to. Most methods first test the response: a null bean or a non-zero code yields an
 * empty object, an empty list, null, or, for plain banners, an exception, depending on the method;
 * only code 0 is mapped. Mapping copies fields one by one into fresh view beans and tags each card
 * with an integer card type. Some lists are capped: four apps per topic card, three gifts on the
 * detail page, one daily pick, one official search hit. Banner-like items get an open type derived
 * from a pair of fields. The download-list methods filter tasks by their status, since those
 * inputs carry no response code.
 */
package com.telvovex.app.store.hd.ui.entities;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telvovex.app.store.hd.repositories.api.entities.AccountBean;
import com.telvovex.app.store.hd.repositories.api.entities.AppDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.AppDetailRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.BannerBean;
import com.telvovex.app.store.hd.repositories.api.entities.BatchInstallBean;
import com.telvovex.app.store.hd.repositories.api.entities.ChoiceBean;
import com.telvovex.app.store.hd.repositories.api.entities.ClassificationBean;
import com.telvovex.app.store.hd.repositories.api.entities.ClassificationGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.CollectionGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.DiscoverBean;
import com.telvovex.app.store.hd.repositories.api.entities.DownloadRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.EveryDayChoseBean;
import com.telvovex.app.store.hd.repositories.api.entities.GamerCenterBean;
import com.telvovex.app.store.hd.repositories.api.entities.GetGiftCodeBean;
import com.telvovex.app.store.hd.repositories.api.entities.GiftDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.GiftListBean;
import com.telvovex.app.store.hd.repositories.api.entities.GoodGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.HighScoreGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.NewGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.OnLineGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.PraiseGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.RankingBean;
import com.telvovex.app.store.hd.repositories.api.entities.RankingGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.SearchDefaultRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.SearchResultBean;
import com.telvovex.app.store.hd.repositories.api.entities.SearchResultRecommendBean;
import com.telvovex.app.store.hd.repositories.api.entities.SoarGameBean;
import com.telvovex.app.store.hd.repositories.api.entities.SubscribeBean;
import com.telvovex.app.store.hd.repositories.api.entities.SyncAppInfoBean;
import com.telvovex.app.store.hd.repositories.api.entities.TopicBean;
import com.telvovex.app.store.hd.repositories.api.entities.TopicDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.UpdateInfoBean;
import com.telvovex.app.store.hd.repositories.api.entities.WonderfulGameBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.CollectionEntity;
import unnamed.ConvertException;
import unnamed.DownloadStatus;
import unnamed.DownloadTask;
import unnamed.GiftEntity;
import unnamed.MediaUtils;
import unnamed.SubscribeGame;

/**
 * 数据转化工具类，负责将返回内容转化为UI显示内容
 */
public class ViewBeanConvert {

	/**
	 * Public, non-final tag string holding the class name as text; because it is not final, any
	 * code can reassign it.
	 */
	public static String TAG = "ViewBeanConvert";

	/**
	 * 精选游戏实体转化
	 */
	public static CommonGameListViewBean GoodGameBean2CommonGameListViewBean(GoodGameBean bean, boolean needImage) {
		// A fresh, empty result is built before the check, so this converter never returns null: a
		// null or failed response comes back with no title, describe or card list set.
		CommonGameListViewBean commonGameListViewBean = new CommonGameListViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return commonGameListViewBean;
		}
		// 数据有效时转化数据
		else {
			// Only code 0 reaches this point. Data and its list are read without null checks, so a
			// code-0 response is expected to carry both.
			GoodGameBean.DataBean dataBean = bean.getData();
			String describe = dataBean.getSubTitle();
			String title = dataBean.getTitle();
			List<GoodGameBean.DataBean.ListBean> listBean = dataBean.getList();
			// 设置标题和描述
			commonGameListViewBean.setTitle(title);
			commonGameListViewBean.setDescribe(describe);
			List<CardViewBean> cardViewBeans = new ArrayList<>();
			// needImage chooses one card shape for the whole call, not per item, so every card in
			// one result has the same shape. Both shapes go into one List<CardViewBean>, which the
			// compiler accepts only because both card classes are assignable to CardViewBean.
			for (GoodGameBean.DataBean.ListBean item : listBean) {
				if (needImage) {
					CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
					// 设置每个卡片的信息
					cardViewBean.setDescribe(item.getSingleDescribe());
					// Only the image branch copies recommendInfo and bgImage; the logo branch
					// below sets neither, because it has no image to show.
					cardViewBean.setRecommendDescribe(item.getRecommendInfo());
					cardViewBean.setDownloadUrl(item.getDownloadUrl());
					cardViewBean.setGameId(item.getId());
					cardViewBean.setImageUrl(item.getBgImage());
					cardViewBean.setScore(item.getScore());
					cardViewBean.setLogoUrl(item.getIcon());
					cardViewBean.setName(item.getName());
					cardViewBean.setPackageName(item.getPackageName());
					// Type 1 tags this image card. The logo branch tags its card 6, so the same
					// source item gets a different type depending on needImage.
					cardViewBean.setCardType(1);
					cardViewBeans.add(cardViewBean);
				} else {
					// Logo-card branch: it carries the same identity, score and download fields as
					// the image card but no background image.
					CardWithVLogoViewBean cardViewBean = new CardWithVLogoViewBean();
					// 设置每个卡片的信息
					cardViewBean.setDescribe(item.getSingleDescribe());
					cardViewBean.setDownloadUrl(item.getDownloadUrl());
					cardViewBean.setGameId(item.getId());
					cardViewBean.setScore(item.getScore());
					cardViewBean.setLogoUrl(item.getIcon());
					cardViewBean.setName(item.getName());
					cardViewBean.setPackageName(item.getPackageName());
					cardViewBean.setCardType(6);
					cardViewBeans.add(cardViewBean);
				}
			}
			// The list is attached even when the response list is empty, so the caller gets an
			// empty card list rather than an unset one.
			commonGameListViewBean.setCardViewBeans(cardViewBeans);
		}

		return commonGameListViewBean;
	}

	/**
	 * 精选模块每日精选
	 */
	public static EveryDayChoseViewBean EveryDayChoseBean2EveryDayChoseViewBean(EveryDayChoseBean bean) {
		// Starts as null, so a null or failed response returns null rather than an empty bean;
		// callers must null-check the result.
		EveryDayChoseViewBean everyDayChoseViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return everyDayChoseViewBean;
		}
		// 数据有效时转化数据
		else {
			// From here a bean always exists. If data is null the bean stays unfilled, so null
			// means a failed response, while an empty bean means code 0 with no data.
			everyDayChoseViewBean = new EveryDayChoseViewBean();
			EveryDayChoseBean.DataBean listBeanXXXXXXXXES = bean.getData();
			// Unlike the daily pick inside ChoiceBean2ChoiceViewBean, this copy sets no recommend
			// text and no game type.
			if (listBeanXXXXXXXXES != null) {
				everyDayChoseViewBean.setDescribe(listBeanXXXXXXXXES.getSingleDescribe());
				everyDayChoseViewBean.setDownloadUrl(listBeanXXXXXXXXES.getDownloadUrl());
				everyDayChoseViewBean.setGameId(listBeanXXXXXXXXES.getId());
				everyDayChoseViewBean.setLogoUrl(listBeanXXXXXXXXES.getIcon());
				everyDayChoseViewBean.setPackageName(listBeanXXXXXXXXES.getPackageName());
				everyDayChoseViewBean.setName(listBeanXXXXXXXXES.getName());
				everyDayChoseViewBean.setScore(listBeanXXXXXXXXES.getScore());
			}
		}
		return everyDayChoseViewBean;
	}

	/**
	 * 精选模块banner
	 */
	public static List<BannerViewBean> BannerBean2BannerViewBean(BannerBean bean) throws ConvertException {
		// A non-zero code is reported by throwing ConvertException rather than by returning an
		// empty list. The bean itself must be non-null, since getCode is called on it directly.
		List<BannerViewBean> bannerViewBeans = new ArrayList<>();
		// 数据有效性判断
		if (bean.getCode() != 0) {
			throw new ConvertException();
		}
		// 数据有效时转化数据
		else {
			// 获取列表数据
			List<BannerBean.DataBean.ListBean> bannerListBeen = bean.getData().getList();

			// Each banner is mapped inside its own try block, so an exception while reading one
			// entry drops only that entry and the loop goes on with the next.
			for (BannerBean.DataBean.ListBean listBean : bannerListBeen) {
				try {
					BannerViewBean bannerViewBean = new BannerViewBean();
					bannerViewBean.setDescribe(listBean.getSingleDescribe());
					bannerViewBean.setDownloadUrl(listBean.getDownloadUrl());
					bannerViewBean.setImageUrl(listBean.getCoverImage());
					bannerViewBean.setLogoUrl(listBean.getIcon());
					bannerViewBean.setName(listBean.getBannerTitle());
					bannerViewBean.setGameId(listBean.getGameId());
					bannerViewBean.setTurnUrl(listBean.getClickUrl());
					bannerViewBean.setPackageName(listBean.getPackageName());
					// Open type is derived from two fields. Banner type 0 gives 1. Banner type 1
					// gives 3 with open type 1, or 2 with open type 2. Any other pair, such as
					// banner type 1 with open type 0, or banner type 2, calls no setter and leaves
					// the view bean's initial value.
					if (listBean.getBannerType() == 0) {
						bannerViewBean.setOpenType(1);
					} else if (listBean.getBannerType() == 1) {
						if (listBean.getOpenType() == 1) {
							bannerViewBean.setOpenType(3);
						} else if (listBean.getOpenType() == 2) {
							bannerViewBean.setOpenType(2);
						}
					}

					// An entry is added only after every setter has succeeded; an entry that
					// throws is never added half-filled.
					bannerViewBeans.add(bannerViewBean);
				} catch (Exception e) {
					String error = "BannerBean2BannerViewBean: " + e;
				}
			}
		}
		return bannerViewBeans;
	}

	/**
	 * 精选模块推荐
	 */
	public static ChoiceViewBean ChoiceBean2ChoiceViewBean(ChoiceBean bean) {

		// Null is returned for a null or failed response, so the UI can tell a failure apart from
		// a response with no sections.
		ChoiceViewBean choiceViewBean = null;

		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return choiceViewBean;
		}
		// 数据有效时转化数据
		else {
			// From here the result is non-null. Each section below is filled on its own, and a
			// section whose source object is null leaves its setter uncalled, so only the sections
			// present in data are attached.
			choiceViewBean = new ChoiceViewBean();
			ChoiceBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				// banner
				ChoiceBean.DataBean.BannerBean bannerBean = dataBean.getBanner();
				if (bannerBean != null) {
					List<BannerViewBean> bannerViewBeans = new ArrayList<>();
					// Once the banner object exists, its list is iterated without a null check.
					List<ChoiceBean.DataBean.BannerBean.ListBeanXXX> bannerListBeen = bannerBean.getList();
					// 获取列表数据
					for (ChoiceBean.DataBean.BannerBean.ListBeanXXX listBean : bannerListBeen) {
						// This uses the same per-entry try/catch as the standalone banner
						// converter, so one failing banner is skipped without losing the rest.
						// Entries here also carry gameSubscribe as game type.
						try {
							BannerViewBean bannerViewBean = new BannerViewBean();
							bannerViewBean.setDescribe(listBean.getSingleDescribe());
							bannerViewBean.setDownloadUrl(listBean.getDownloadUrl());
							bannerViewBean.setImageUrl(listBean.getCoverImage());
							bannerViewBean.setLogoUrl(listBean.getIcon());
							bannerViewBean.setName(listBean.getBannerTitle());
							bannerViewBean.setGameId(listBean.getGameId());
							bannerViewBean.setTurnUrl(listBean.getClickUrl());
							bannerViewBean.setPackageName(listBean.getPackageName());
							bannerViewBean.setGameType(listBean.getGameSubscribe());

							// The open type mapping is the same as in BannerBean2BannerViewBean:
							// (0, any) gives 1, (1, 1) gives 3, (1, 2) gives 2, and other pairs
							// leave it unset.
							if (listBean.getBannerType() == 0) {
								bannerViewBean.setOpenType(1);
							} else if (listBean.getBannerType() == 1) {
								if (listBean.getOpenType() == 1) {
									bannerViewBean.setOpenType(3);
								} else if (listBean.getOpenType() == 2) {
									bannerViewBean.setOpenType(2);
								}
							}

							bannerViewBeans.add(bannerViewBean);
						} catch (Exception e) {
							String error = "BannerBean2BannerViewBean: " + e;
						}
					}
					// The list is attached even if every entry failed, in which case the banner
					// list is empty.
					choiceViewBean.setBannerViewBeans(bannerViewBeans);
				}
				// 每日精选
				ChoiceBean.DataBean.DailyChoiceBean dailyChoiceBean = dataBean.getDailyChoice();
				if (dailyChoiceBean != null) {
					List<ChoiceBean.DataBean.DailyChoiceBean.ListBean> dailyChoiceBeenLists = dailyChoiceBean.getList();
					// Only the first daily entry is used: a list of three picks yields the pick at
					// index 0, and the other two are ignored. A null or empty list leaves the
					// daily section unset.
					if (dailyChoiceBeenLists != null && dailyChoiceBeenLists.size() > 0) {
						// 只取第一个
						ChoiceBean.DataBean.DailyChoiceBean.ListBean listBean = dailyChoiceBeenLists.get(0);

						EveryDayChoseViewBean everyDayChoseViewBean = new EveryDayChoseViewBean();

						everyDayChoseViewBean.setDescribe(listBean.getSingleDescribe());

						// Recommend text and game type are copied here but not by the standalone
						// daily-pick converter, so the two paths produce beans with different
						// fields filled.
						everyDayChoseViewBean.setRecommendDescribe(listBean.getRecommendInfo());

						everyDayChoseViewBean.setDownloadUrl(listBean.getDownloadUrl());
						everyDayChoseViewBean.setGameId(listBean.getId());
						everyDayChoseViewBean.setLogoUrl(listBean.getIcon());
						everyDayChoseViewBean.setPackageName(listBean.getPackageName());
						everyDayChoseViewBean.setName(listBean.getName());
						everyDayChoseViewBean.setScore(listBean.getScore());
						everyDayChoseViewBean.setGameType(listBean.getGameSubscribe());
						choiceViewBean.setEveryDayChoseViewBean(everyDayChoseViewBean);
					}
				}
				// 精选游戏
				ChoiceBean.DataBean.GoodGameBean goodGameBean = dataBean.getGoodGame();
				if (goodGameBean != null) {
					GoodGameViewBean goodGameViewBean = new GoodGameViewBean();
					String title = goodGameBean.getTitle();
					List<ChoiceBean.DataBean.GoodGameBean.ListBeanXXXXXXXX> listBeanXXXXXXXXES = goodGameBean.getList();
					// A title is copied only when it is non-null and non-empty. An empty server
					// title keeps whatever title the view bean already holds, which is the rule
					// for every titled section below.
					if (!StringUtils.isEmpty(title)) {
						goodGameViewBean.setTitle(title);
					}
					// A null or empty list leaves the card list unset, but the section is still
					// attached below, so the UI may receive a titled section with no cards.
					if (listBeanXXXXXXXXES != null && listBeanXXXXXXXXES.size() > 0) {
						List<CardWithImageViewBean> cardViewBeans = new ArrayList<>();
						for (ChoiceBean.DataBean.GoodGameBean.ListBeanXXXXXXXX listBeanXXXXXXXX : listBeanXXXXXXXXES) {
							CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
							// 设置每个卡片的信息
							cardViewBean.setDescribe(listBeanXXXXXXXX.getSingleDescribe());
							cardViewBean.setRecommendDescribe(listBeanXXXXXXXX.getRecommendInfo());
							cardViewBean.setDownloadUrl(listBeanXXXXXXXX.getDownloadUrl());
							cardViewBean.setGameId(listBeanXXXXXXXX.getId());
							cardViewBean.setImageUrl(listBeanXXXXXXXX.getBgImage());
							cardViewBean.setScore(listBeanXXXXXXXX.getScore());
							cardViewBean.setLogoUrl(listBeanXXXXXXXX.getIcon());
							cardViewBean.setName(listBeanXXXXXXXX.getName());
							cardViewBean.setPackageName(listBeanXXXXXXXX.getPackageName());
							cardViewBean.setCardType(1);
							// The image cards built here also carry gameSubscribe, which
							// GoodGameBean2CommonGameListViewBean does not copy.
							cardViewBean.setGameType(listBeanXXXXXXXX.getGameSubscribe());

							cardViewBeans.add(cardViewBean);
						}

						goodGameViewBean.setCardWithImageViewBeans(cardViewBeans);
					}
					choiceViewBean.setGoodGameViewBean(goodGameViewBean);
				}
				// 精选专题
				ChoiceBean.DataBean.TopicBean topicBean = dataBean.getTopic();
				// The topic section is attached whenever the topic object exists, even if its
				// title and list are both empty.
				if (topicBean != null) {
					TopicViewBean topicViewBean = new TopicViewBean();
					String title = topicBean.getTitle();
					List<ChoiceBean.DataBean.TopicBean.ListBeanXXXXXXXXX> listBeanXXXXXXXXXES = topicBean.getList();
					if (!StringUtils.isEmpty(title))
						topicViewBean.setTitle(title);
					// 封装内容
					if (listBeanXXXXXXXXXES != null && listBeanXXXXXXXXXES.size() > 0) {
						List<CardWithHMoreViewBean> cardWithHMoreViewBeans = new ArrayList<>();
						for (ChoiceBean.DataBean.TopicBean.ListBeanXXXXXXXXX listBeanXXXXXXXXX : listBeanXXXXXXXXXES) {
							CardWithHMoreViewBean cardWithHMoreViewBean = new CardWithHMoreViewBean();
							// 简介
							cardWithHMoreViewBean.setDescribe(listBeanXXXXXXXXX.getIntroduction());
							cardWithHMoreViewBean.setSubTitle(listBeanXXXXXXXXX.getSubtitle());
							cardWithHMoreViewBean.setName(listBeanXXXXXXXXX.getTitle());
							cardWithHMoreViewBean.setTopicId(listBeanXXXXXXXXX.getId());
							String backgroudColor = listBeanXXXXXXXXX.getBgColor();
							// Colour strings are normalised. An empty value falls back to the
							// fixed ARGB string "#FF29CD96". A value already starting with '#'
							// passes through. Otherwise '#' is prepended, so "29CD96" becomes
							// "#29CD96".
							if (StringUtils.isEmpty(backgroudColor)) {
								cardWithHMoreViewBean.setBackgroundColor("#FF29CD96");
							} else {
								if (backgroudColor.startsWith("#")) {
									cardWithHMoreViewBean.setBackgroundColor(backgroudColor);
								} else {
									cardWithHMoreViewBean.setBackgroundColor("#" + backgroudColor);
								}
							}
							List<ChoiceBean.DataBean.TopicBean.ListBeanXXXXXXXXX.AppListBean> appListBeen = listBeanXXXXXXXXX.getAppList();
							if (appListBeen != null && appListBeen.size() > 0) {
								// 最多取前4个
								int size = appListBeen.size() > 4 ? 4 : appListBeen.size();
								for (int j = 0; j < size; j++) {
									ChoiceBean.DataBean.TopicBean.ListBeanXXXXXXXXX.AppListBean appListBean = appListBeen.get(j);
									// The four branches build identical Top4ViewBean objects and
									// differ only in which slot setter receives them: index 0 goes
									// to top 1, 1 to top 2, 2 to top 3.
									if (j == 0) {
										Top4ViewBean top4ViewBean = new Top4ViewBean();
										top4ViewBean.setName(appListBean.getName());
										top4ViewBean.setDescribe(appListBean.getSingleDescribe());
										top4ViewBean.setPackageName(appListBean.getPackageName());
										top4ViewBean.setLogoUrl(appListBean.getIcon());
										top4ViewBean.setGameId(appListBean.getId());
										top4ViewBean.setScore(appListBean.getScore());
										top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
										cardWithHMoreViewBean.setTop1ViewBean(top4ViewBean);
									} else if (j == 1) {
										Top4ViewBean top4ViewBean = new Top4ViewBean();
										top4ViewBean.setName(appListBean.getName());
										top4ViewBean.setDescribe(appListBean.getSingleDescribe());
										top4ViewBean.setPackageName(appListBean.getPackageName());
										top4ViewBean.setLogoUrl(appListBean.getIcon());
										top4ViewBean.setGameId(appListBean.getId());
										top4ViewBean.setScore(appListBean.getScore());
										top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
										cardWithHMoreViewBean.setTop2ViewBean(top4ViewBean);
									} else if (j == 2) {
										Top4ViewBean top4ViewBean = new Top4ViewBean();
										top4ViewBean.setName(appListBean.getName());
										top4ViewBean.setDescribe(appListBean.getSingleDescribe());
										top4ViewBean.setPackageName(appListBean.getPackageName());
										top4ViewBean.setLogoUrl(appListBean.getIcon());
										top4ViewBean.setGameId(appListBean.getId());
										top4ViewBean.setScore(appListBean.getScore());
										top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
										cardWithHMoreViewBean.setTop3ViewBean(top4ViewBean);
									} else {
										Top4ViewBean top4ViewBean = new Top4ViewBean();
										top4ViewBean.setName(appListBean.getName());
										top4ViewBean.setDescribe(appListBean.getSingleDescribe());
										top4ViewBean.setPackageName(appListBean.getPackageName());
										top4ViewBean.setLogoUrl(appListBean.getIcon());
										top4ViewBean.setGameId(appListBean.getId());
										top4ViewBean.setScore(appListBean.getScore());
										top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
										cardWithHMoreViewBean.setTop4ViewBean(top4ViewBean);
									}
								}
							}
							// A topic card is added even when it has no apps, so the card shows
							// title and colour with every top slot empty.
							cardWithHMoreViewBeans.add(cardWithHMoreViewBean);
						}
						topicViewBean.setCardWithHMoreViewBeans(cardWithHMoreViewBeans);
					}
					choiceViewBean.setTopicViewBean(topicViewBean);
				}
				// 全新游戏
				ChoiceBean.DataBean.NewGameBean newGameBean = dataBean.getNewGame();
				if (newGameBean != null) {
					// The new-game section uses video cards, which carry both a background image
					// and a video cover.
					NewGamesStationViewBean newGamesStationViewBean = new NewGamesStationViewBean();

					String title = newGameBean.getTitle();
					List<ChoiceBean.DataBean.NewGameBean.ListBeanXXXXXXXXXX> listBeanXXXXXXXXXXES = newGameBean.getList();

					if (!StringUtils.isEmpty(title)) {
						newGamesStationViewBean.setTitle(title);
					}

					if (listBeanXXXXXXXXXXES != null && listBeanXXXXXXXXXXES.size() > 0) {
						ArrayList<CardWithVideoViewBean> cardViewBeans = new ArrayList<>();
						for (ChoiceBean.DataBean.NewGameBean.ListBeanXXXXXXXXXX listBeanXXXXXXXXXX : listBeanXXXXXXXXXXES) {
							CardWithVideoViewBean cardViewBean = new CardWithVideoViewBean();
							// Type 5 marks video cards here and in the other video paths of this
							// class.
							cardViewBean.setCardType(5);
							cardViewBean.setDescribe(listBeanXXXXXXXXXX.getSingleDescribe());
							cardViewBean.setDownloadUrl(listBeanXXXXXXXXXX.getDownloadUrl());
							cardViewBean.setGameId(listBeanXXXXXXXXXX.getId());
							cardViewBean.setImageUrl(listBeanXXXXXXXXXX.getBgImage());
							cardViewBean.setVideoImageUrl(listBeanXXXXXXXXXX.getVideoCoverImage());
							cardViewBean.setLogoUrl(listBeanXXXXXXXXXX.getIcon());
							cardViewBean.setName(listBeanXXXXXXXXXX.getName());
							cardViewBean.setPackageName(listBeanXXXXXXXXXX.getPackageName());
							cardViewBean.setVideoUrl(listBeanXXXXXXXXXX.getVideoUrl());
							cardViewBean.setGameType(listBeanXXXXXXXXXX.getGameSubscribe());
							cardViewBeans.add(cardViewBean);
						}
						newGamesStationViewBean.setCardWithVideoViewBeans(cardViewBeans);
					}
					choiceViewBean.setNewGamesStationViewBean(newGamesStationViewBean);
				}
				// 玩家中心
				ChoiceBean.DataBean.ActivityBean activityBean = dataBean.getActivity();
				if (activityBean != null) {
					// The player-centre section collects every activity as an image card, then
					// shows only one of them.
					GamerCenterViewBean gamerCenterViewBean = new GamerCenterViewBean();
					String title = activityBean.getTitle();
					List<ChoiceBean.DataBean.ActivityBean.ListBeanXXXXXXX> listBeanXXXXXXXES = activityBean.getList();
					if (!StringUtils.isEmpty(title))
						gamerCenterViewBean.setTitle(title);
					if (listBeanXXXXXXXES != null && listBeanXXXXXXXES.size() > 0) {
						List<CardImageViewBean> cardImageViewBeen = new ArrayList<>();
						for (ChoiceBean.DataBean.ActivityBean.ListBeanXXXXXXX listBeanXXXXXXX : listBeanXXXXXXXES) {
							CardImageViewBean cardImageViewBean = new CardImageViewBean();
							// Activity cards carry a jump URL and an open type but no download
							// fields, since they open a target rather than install a game.
							cardImageViewBean.setGameId(listBeanXXXXXXX.getGameId());
							cardImageViewBean.setImageUrl(listBeanXXXXXXX.getCoverImage());
							cardImageViewBean.setName(listBeanXXXXXXX.getBannerTitle());
							cardImageViewBean.setPackageName(listBeanXXXXXXX.getPackageName());
							cardImageViewBean.setTurnUrl(listBeanXXXXXXX.getClickUrl());
							// The same banner open-type mapping applies: (0, any) gives 1, (1, 1)
							// gives 3, (1, 2) gives 2, and other pairs set nothing.
							if (listBeanXXXXXXX.getBannerType() == 0) {
								cardImageViewBean.setOpenType(1);
							} else if (listBeanXXXXXXX.getBannerType() == 1) {
								if (listBeanXXXXXXX.getOpenType() == 1) {
									cardImageViewBean.setOpenType(3);
								} else if (listBeanXXXXXXX.getOpenType() == 2) {
									cardImageViewBean.setOpenType(2);
								}
							}
							cardImageViewBeen.add(cardImageViewBean);
						}
						// 随机取一个展示
						if (cardImageViewBeen.size() > 0) {
							// A card is picked at random on each call: with three cards,
							// nextInt(3) returns 0, 1 or 2. Repeated conversions of the same
							// response may therefore show different cards, and the unchosen ones
							// are dropped. The size guard holds here because the list was just
							// filled from a non-empty source.
							gamerCenterViewBean.setCardImageViewBean(
									cardImageViewBeen.get(new Random().nextInt(cardImageViewBeen.size())));
						}

					}
					choiceViewBean.setGamerCenterViewBean(gamerCenterViewBean);
				}
				// 好游推荐
				ChoiceBean.DataBean.AmwayBean amwayBean = dataBean.getAmway();
				if (amwayBean != null) {
					RankingGameViewBean rankingGameViewBean = new RankingGameViewBean();
					String title = amwayBean.getTitle();
					List<ChoiceBean.DataBean.AmwayBean.ListBeanXX> listBeanXXES = amwayBean.getList();
					if (!StringUtils.isEmpty(title)) {
						rankingGameViewBean.setTitle(title);
					}
					if (listBeanXXES != null && listBeanXXES.size() > 0) {
						ArrayList<CardWithDownloadCountViewBean> cardWithDownloadCountViewBeens = new ArrayList<>();
						for (ChoiceBean.DataBean.AmwayBean.ListBeanXX listBeanXX : listBeanXXES) {
							CardWithDownloadCountViewBean cardWithDownloadCountViewBean = new CardWithDownloadCountViewBean();
							// Type 18 marks a card with a download count; this section and
							// RankingGameBean2CardWithDownloadCountViewBean are the only places
							// that copy downloadTimes into a card.
							cardWithDownloadCountViewBean.setCardType(18);
							cardWithDownloadCountViewBean.setDescribe(listBeanXX.getSingleDescribe());
							cardWithDownloadCountViewBean.setDownloadUrl(listBeanXX.getDownloadUrl());
							cardWithDownloadCountViewBean.setGameId(listBeanXX.getId());
							cardWithDownloadCountViewBean.setLogoUrl(listBeanXX.getIcon());
							cardWithDownloadCountViewBean.setName(listBeanXX.getName());
							cardWithDownloadCountViewBean.setPackageName(listBeanXX.getPackageName());
							cardWithDownloadCountViewBean.setDownloadCount(listBeanXX.getDownloadTimes());
							cardWithDownloadCountViewBean.setGameType(listBeanXX.getGameSubscribe());
							cardWithDownloadCountViewBeens.add(cardWithDownloadCountViewBean);
						}
						rankingGameViewBean.setCardWithDownloadCountViewBeans(cardWithDownloadCountViewBeens);
					}
					choiceViewBean.setRankingGameViewBean(rankingGameViewBean);
				}
				// 高分游戏
				ChoiceBean.DataBean.HighScoreBean highScoreBean = dataBean.getHighScore();
				if (highScoreBean != null) {
					HighSoreGameViewBean highSoreGameViewBean = new HighSoreGameViewBean();
					String title = highScoreBean.getTitle();
					List<ChoiceBean.DataBean.HighScoreBean.ListBeanX> listBeanXES = highScoreBean.getList();
					if (!StringUtils.isEmpty(title)) {
						highSoreGameViewBean.setTitle(title);
					}
					if (listBeanXES != null && listBeanXES.size() > 0) {
						ArrayList<CardWithImageViewBean> cardWithImageViewBeens = new ArrayList<>();
						for (ChoiceBean.DataBean.HighScoreBean.ListBeanX listBeanX : listBeanXES) {
							CardWithImageViewBean CardWithImageViewBean = new CardWithImageViewBean();
							// High-score cards are image cards of type 1, carrying background
							// image, recommend text, score and game type.
							CardWithImageViewBean.setCardType(1);
							CardWithImageViewBean.setImageUrl(listBeanX.getBgImage());
							CardWithImageViewBean.setDescribe(listBeanX.getSingleDescribe());
							CardWithImageViewBean.setRecommendDescribe(listBeanX.getRecommendInfo());
							CardWithImageViewBean.setDownloadUrl(listBeanX.getDownloadUrl());
							CardWithImageViewBean.setGameId(listBeanX.getId());
							CardWithImageViewBean.setLogoUrl(listBeanX.getIcon());
							CardWithImageViewBean.setName(listBeanX.getName());
							CardWithImageViewBean.setPackageName(listBeanX.getPackageName());
							CardWithImageViewBean.setScore(listBeanX.getScore());
							CardWithImageViewBean.setGameType(listBeanX.getGameSubscribe());
							cardWithImageViewBeens.add(CardWithImageViewBean);
						}
						highSoreGameViewBean.setCardWithImageViewBeans(cardWithImageViewBeens);
					}
					choiceViewBean.setHighSoreGameViewBean(highSoreGameViewBean);
				}
				// 好评游戏
				ChoiceBean.DataBean.HighEvaluateBean highEvaluateBeanUserful = dataBean.getHighEvaluate();
				if (highEvaluateBeanUserful != null) {
					PraiseGameViewBean praiseGameViewBean = new PraiseGameViewBean();
					String title = highEvaluateBeanUserful.getTitle();
					List<ChoiceBean.DataBean.HighEvaluateBean.ListBeanXXXXX> listBeanXXXXXES = highEvaluateBeanUserful.getList();
					if (!StringUtils.isEmpty(title)) {
						praiseGameViewBean.setTitle(title);
					}
					if (listBeanXXXXXES != null && listBeanXXXXXES.size() > 0) {
						ArrayList<CardWithVLogoViewBean> cardWithVLogoViewBeens = new ArrayList<>();
						for (ChoiceBean.DataBean.HighEvaluateBean.ListBeanXXXXX listBeanXXXXX : listBeanXXXXXES) {
							CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
							// Well-rated games become logo cards of type 6, with score and game
							// type but no image.
							cardWithVLogoViewBean.setCardType(6);
							cardWithVLogoViewBean.setDescribe(listBeanXXXXX.getSingleDescribe());
							cardWithVLogoViewBean.setDownloadUrl(listBeanXXXXX.getDownloadUrl());
							cardWithVLogoViewBean.setGameId(listBeanXXXXX.getId());
							cardWithVLogoViewBean.setLogoUrl(listBeanXXXXX.getIcon());
							cardWithVLogoViewBean.setName(listBeanXXXXX.getName());
							cardWithVLogoViewBean.setPackageName(listBeanXXXXX.getPackageName());
							cardWithVLogoViewBean.setScore(listBeanXXXXX.getScore());
							cardWithVLogoViewBean.setGameType(listBeanXXXXX.getGameSubscribe());
							cardWithVLogoViewBeens.add(cardWithVLogoViewBean);
						}
						praiseGameViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeens);
					}
					choiceViewBean.setPraiseGameViewBean(praiseGameViewBean);
				}
				// 精彩游戏
				ChoiceBean.DataBean.VideoBean videoBean = dataBean.getVideo();
				if (videoBean != null) {
					WonderfulGameViewBean wonderfulGameViewBean = new WonderfulGameViewBean();
					String title = videoBean.getTitle();
					List<ChoiceBean.DataBean.VideoBean.ListBeanXXXX> listBeanXXXX = videoBean.getList();
					if (!StringUtils.isEmpty(title)) {
						wonderfulGameViewBean.setTitle(title);
					}
					if (listBeanXXXX != null && listBeanXXXX.size() > 0) {
						ArrayList<CardWithVideoViewBean> cardWithVideoViewBeens = new ArrayList<>();
						for (ChoiceBean.DataBean.VideoBean.ListBeanXXXX bean1 : listBeanXXXX) {
							CardWithVideoViewBean cardWithVideoViewBean = new CardWithVideoViewBean();
							// Video cards here copy recommendInfo, bgImage and the video cover. In
							// this section game type comes from gameSubscribe.
							cardWithVideoViewBean.setCardType(5);
							cardWithVideoViewBean.setVideoUrl(bean1.getVideoUrl());
							cardWithVideoViewBean.setPackageName(bean1.getPackageName());
							cardWithVideoViewBean.setName(bean1.getName());
							cardWithVideoViewBean.setRecommendDescribe(bean1.getRecommendInfo());
							cardWithVideoViewBean.setLogoUrl(bean1.getIcon());
							cardWithVideoViewBean.setImageUrl(bean1.getBgImage());
							cardWithVideoViewBean.setVideoImageUrl(bean1.getVideoCoverImage());
							cardWithVideoViewBean.setGameId(bean1.getId());
							cardWithVideoViewBean.setDownloadUrl(bean1.getDownloadUrl());
							cardWithVideoViewBean.setDescribe(bean1.getSingleDescribe());
							cardWithVideoViewBean.setGameType(bean1.getGameSubscribe());
							cardWithVideoViewBeens.add(cardWithVideoViewBean);
						}
						wonderfulGameViewBean.setCardWithVideoViewBeans(cardWithVideoViewBeens);
					}
					choiceViewBean.setWonderfulGameViewBean(wonderfulGameViewBean);
				}
				// 飙升游戏
				ChoiceBean.DataBean.FastUpBean fastUpBean = dataBean.getFastUp();
				if (fastUpBean != null) {
					SoarGameViewBean soarGameViewBean = new SoarGameViewBean();
					String title = fastUpBean.getTitle();
					List<ChoiceBean.DataBean.FastUpBean.ListBeanXXXXXX> listBeanXXXXXXES = fastUpBean.getList();
					if (!StringUtils.isEmpty(title)) {
						soarGameViewBean.setTitle(title);
					}
					if (listBeanXXXXXXES != null && listBeanXXXXXXES.size() > 0) {
						ArrayList<CardWithVLogoViewBean> cardWithVLogoViewBeens = new ArrayList<>();
						for (ChoiceBean.DataBean.FastUpBean.ListBeanXXXXXX listBeanXXXXXX : listBeanXXXXXXES) {
							CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
							// Fast-rising games use the same type-6 logo card as the well-rated
							// section; only the source list differs.
							cardWithVLogoViewBean.setCardType(6);
							cardWithVLogoViewBean.setDescribe(listBeanXXXXXX.getSingleDescribe());
							cardWithVLogoViewBean.setDownloadUrl(listBeanXXXXXX.getDownloadUrl());
							cardWithVLogoViewBean.setGameId(listBeanXXXXXX.getId());
							cardWithVLogoViewBean.setLogoUrl(listBeanXXXXXX.getIcon());
							cardWithVLogoViewBean.setName(listBeanXXXXXX.getName());
							cardWithVLogoViewBean.setPackageName(listBeanXXXXXX.getPackageName());
							cardWithVLogoViewBean.setScore(listBeanXXXXXX.getScore());
							cardWithVLogoViewBean.setGameType(listBeanXXXXXX.getGameSubscribe());
							cardWithVLogoViewBeens.add(cardWithVLogoViewBean);
						}
						soarGameViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeens);
					}
					choiceViewBean.setSoarGameViewBean(soarGameViewBean);
				}
			}
		}

		// The result may carry any subset of the eleven sections, depending on which source
		// objects were present.
		return choiceViewBean;
	}

	/**
	 * 发现实体转化
	 */
	public static List<DiscoverViewBean> DiscoverBean2DiscoverViewBean(DiscoverBean bean) {
		// A null or failed response returns an empty list, never null.
		List<DiscoverViewBean> discoverViewBeans = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return discoverViewBeans;
		}
		// 数据有效时转化数据
		else {
			// 获取列表数据
			List<DiscoverBean.DataBean.ListBean> dataBeans = bean.getData().getList();
			// Data is read directly after the code check; only the inner list is null-guarded, so
			// a code-0 response needs data.
			if (dataBeans != null && dataBeans.size() > 0) {
				for (DiscoverBean.DataBean.ListBean dataBean : dataBeans) {
					DiscoverViewBean discoverViewBean = new DiscoverViewBean();
					discoverViewBean.setTitle(dataBean.getTitle());
					// Each discover group keeps its title. A group whose app list is null or empty
					// is still added, just without its card list.
					List<DiscoverBean.DataBean.ListBean.AppListBean> appListBeanList = dataBean.getAppList();
					if (appListBeanList != null && appListBeanList.size() > 0) {
						List<CardWithVLogoViewBean> cardWithVLogoViewBeanList = new ArrayList<>();
						for (DiscoverBean.DataBean.ListBean.AppListBean appListBean : appListBeanList) {
							CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
							cardWithVLogoViewBean.setCardType(6);
							cardWithVLogoViewBean.setScore(appListBean.getScore());
							cardWithVLogoViewBean.setPackageName(appListBean.getPackageName());
							cardWithVLogoViewBean.setName(appListBean.getName());
							cardWithVLogoViewBean.setLogoUrl(appListBean.getIcon());
							cardWithVLogoViewBean.setGameId(appListBean.getId());
							cardWithVLogoViewBean.setDownloadUrl(appListBean.getDownloadUrl());
							cardWithVLogoViewBean.setDescribe(appListBean.getSingleDescribe());
							cardWithVLogoViewBean.setGameType(appListBean.getGameSubscribe());
							cardWithVLogoViewBeanList.add(cardWithVLogoViewBean);
						}
						discoverViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeanList);
					}
					// Groups keep the response order, and so do the cards inside each group.
					discoverViewBeans.add(discoverViewBean);
				}
			}
		}
		return discoverViewBeans;
	}

	/**
	 * 下载已完成且安装完成的item转为Bean
	 */
	public static List<DownloadFinishViewBean> DownloadItem2DownloadFinishViewBean(List<DownloadTask> taskItems) {
		// Filters by task state, not by a response code. A task is included only when it reports
		// finished and its status equals INSTALL_FINISH; a finished task with any other status, or
		// an unfinished one, is skipped.
		List<DownloadFinishViewBean> downloadFinishViewBeen = new ArrayList<>();
		if (taskItems != null && taskItems.size() > 0) {
			for (DownloadTask taskItem : taskItems) {
				// Each task is read inside its own try block, so an exception from one task skips
				// only that task.
				try {
					int state = taskItem.getStatus();
					if (taskItem.isFinished() && state == DownloadStatus.INSTALL_FINISH.getCode()) {
						DownloadFinishViewBean downloadFinishViewBean = new DownloadFinishViewBean();
						downloadFinishViewBean.setDownloadUrl(taskItem.getDownloadUrl());
						downloadFinishViewBean.setPackageName(taskItem.getPackageName());
						downloadFinishViewBean.setLogoUrl(taskItem.getLogoUrl());
						downloadFinishViewBean.setName(taskItem.getName());
						downloadFinishViewBean.setDescribe(taskItem.getDescribe());
						downloadFinishViewBean.setGameId(taskItem.getGameId());
						downloadFinishViewBeen.add(downloadFinishViewBean);
					}
				} catch (Exception e) {
					String error = "DownloadItem2DownloadFinishViewBean: " + e;
				}
			}
		}
		return downloadFinishViewBeen;
	}

	/**
	 * 下载进行中item转Bean
	 */
	public static List<DownloadRunningViewBean> DownloadItem2DownloadRunningViewBean(List<DownloadTask> taskItems) {
		// This filter is the complement of the finished-list filter, but by status only. Every
		// task whose status is neither ERROR nor INSTALL_FINISH counts as running, whatever other
		// state DownloadStatus defines.
		List<DownloadRunningViewBean> downloadRunningViewBeen = new ArrayList<>();

		if (taskItems != null && taskItems.size() > 0) {
			for (DownloadTask taskItem : taskItems) {
				try {
					int state = taskItem.getStatus();
					// ERROR tasks appear in neither this list nor the finished list. An
					// INSTALL_FINISH task that does not report isFinished also appears in neither.
					if (state != DownloadStatus.ERROR.getCode() && state != DownloadStatus.INSTALL_FINISH.getCode()) {
						DownloadRunningViewBean downloadRunningViewBean = new DownloadRunningViewBean();
						downloadRunningViewBean.setDownloadUrl(taskItem.getDownloadUrl());
						downloadRunningViewBean.setPackageName(taskItem.getPackageName());
						downloadRunningViewBean.setLogoUrl(taskItem.getLogoUrl());
						downloadRunningViewBean.setName(taskItem.getName());
						// Total and downloaded lengths are copied unchanged, along with the file
						// path; no progress ratio is computed here.
						downloadRunningViewBean.setTotalLength(taskItem.getTotalLength());
						downloadRunningViewBean.setDownloadLength(taskItem.getDownloadLength());
						downloadRunningViewBean.setPath(taskItem.getPath());
						downloadRunningViewBean.setDescribe(taskItem.getDescribe());
						downloadRunningViewBean.setGameId(taskItem.getGameId());
						downloadRunningViewBeen.add(downloadRunningViewBean);
					}
				} catch (Exception e) {
					String error = "DownloadItem2DownloadRunningViewBean: " + e;
				}
			}
		}
		return downloadRunningViewBeen;
	}

	/**
	 * 下载推荐游戏转化
	 */
	public static DownloadRecommendViewBean DownloadRunningRecommendBean2DownloadRunningRecommendViewBean(
			DownloadRecommendBean bean) {
		// A fresh bean is returned for a failed response, so the result is never null; its title
		// and card list are unset in that case.
		DownloadRecommendViewBean downloadRecommendViewBean = new DownloadRecommendViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return downloadRecommendViewBean;
		}
		// 数据有效时转化数据
		else {
			DownloadRecommendBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				String title = dataBean.getTitle();
				List<DownloadRecommendBean.DataBean.ListBean> listBeen = dataBean.getList();
				if (!StringUtils.isEmpty(title))
					downloadRecommendViewBean.setTitle(title);
				// Each recommended game becomes a type-1 image card, the same mapping as the image
				// branch of GoodGameBean2CommonGameListViewBean.
				if (listBeen != null && listBeen.size() > 0) {
					List<CardWithImageViewBean> cardViewBeans = new ArrayList<>();
					// 推荐内容
					for (DownloadRecommendBean.DataBean.ListBean listBean : listBeen) {
						CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
						// 设置每个卡片的信息
						cardViewBean.setDescribe(listBean.getSingleDescribe());
						cardViewBean.setRecommendDescribe(listBean.getRecommendInfo());
						cardViewBean.setDownloadUrl(listBean.getDownloadUrl());
						cardViewBean.setGameId(listBean.getId());
						cardViewBean.setImageUrl(listBean.getBgImage());
						cardViewBean.setScore(listBean.getScore());
						cardViewBean.setLogoUrl(listBean.getIcon());
						cardViewBean.setName(listBean.getName());
						cardViewBean.setPackageName(listBean.getPackageName());
						cardViewBean.setCardType(1);
						cardViewBeans.add(cardViewBean);
					}
					downloadRecommendViewBean.setCardWithImageViewBeans(cardViewBeans);
				}
			}
		}
		return downloadRecommendViewBean;
	}

	/**
	 * 玩家中心list实体转化
	 */
	public static List<CardImageViewBean> GamerCenterBean2CardImageViewBean(GamerCenterBean bean) {
		// A null or failed response returns an empty list.
		List<CardImageViewBean> cardImageViewBeen = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return cardImageViewBeen;
		}
		// 数据有效时转化数据
		else {
			GamerCenterBean.DataBean dataBean = bean.getData();
			// Data is read without a null check once code is 0; only its list is guarded.
			List<GamerCenterBean.DataBean.ListBean> listBeanList = dataBean.getList();
			if (listBeanList != null && listBeanList.size() > 0) {
				for (GamerCenterBean.DataBean.ListBean listBean : listBeanList) {
					// Unlike the player-centre cards in ChoiceBean2ChoiceViewBean, these cards get
					// no name, because bannerTitle is not copied here.
					CardImageViewBean cardImageViewBean = new CardImageViewBean();
					cardImageViewBean.setGameId(listBean.getGameId());
					cardImageViewBean.setImageUrl(listBean.getCoverImage());
					cardImageViewBean.setPackageName(listBean.getPackageName());
					cardImageViewBean.setTurnUrl(listBean.getClickUrl());
					// The open type follows the shared banner rule: banner type 0 gives 1, banner
					// type 1 with open type 1 gives 3, and with open type 2 gives 2.
					if (listBean.getBannerType() == 0) {
						cardImageViewBean.setOpenType(1);
					} else if (listBean.getBannerType() == 1) {
						if (listBean.getOpenType() == 1) {
							cardImageViewBean.setOpenType(3);
						} else if (listBean.getOpenType() == 2) {
							cardImageViewBean.setOpenType(2);
						}
					}
					cardImageViewBeen.add(cardImageViewBean);
				}
			}
		}
		return cardImageViewBeen;
	}

	/**
	 * 用户实体转换
	 */
	public static AccountViewBean AccountBean2AccountViewBean(AccountBean bean) {
		// A failed response yields an empty AccountViewBean rather than null, so failure shows
		// only as unset fields.
		AccountViewBean accountViewBean = new AccountViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return accountViewBean;
		}
		// 数据有效时转化数据
		else {
			// Several fields are renamed on the way: sign becomes autograph, phone becomes
			// bindPhone, avatar becomes headLogo, userName becomes nickName.
			AccountBean.DataBean accountBeanData = bean.getData();
			// 用户uid
			accountViewBean.setUid(accountBeanData.getUid());

			// 个性签名
			accountViewBean.setAutograph(accountBeanData.getSign());
			// 绑定手机
			accountViewBean.setBindPhone(accountBeanData.getPhone());
			// 头像
			accountViewBean.setHeadLogo(accountBeanData.getAvatar());
			// 昵称
			accountViewBean.setNickName(accountBeanData.getUserName());
		}
		return accountViewBean;
	}

	/**
	 * 游戏详情实体转化
	 */
	public static AppDetailViewBean AppDetailBean2AppDetailViewBean(AppDetailBean bean) {
		// Null is returned for a null or failed response; callers must check before reading detail
		// fields.
		AppDetailViewBean appDetailViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return appDetailViewBean;
		}
		// 数据有效时转化数据
		else {
			// Data is read without a null check, so a code-0 detail response must include it;
			// gameInfo and the gift list inside it are each guarded separately.
			appDetailViewBean = new AppDetailViewBean();
			AppDetailBean.DataBean dataBean = bean.getData();

			// 游戏基本信息
			AppDetailBean.DataBean.GameInfoBean gameInfoBean = dataBean.getGameInfo();

			// 礼包列表
			List<AppDetailBean.DataBean.GiftListBean> giftListBeen = dataBean.getGiftList();

			// When gameInfo is null the bean keeps only what the gift block below adds, with no
			// name, media or labels.
			if (gameInfoBean != null) {
				// 下载地址
				appDetailViewBean.setDownloadUrl(gameInfoBean.getDownloadUrl());
				// 游戏logo
				appDetailViewBean.setLogoUrl(gameInfoBean.getIcon());
				// 游戏名字
				appDetailViewBean.setName(gameInfoBean.getName());
				// 副标题
				appDetailViewBean.setDescribe(gameInfoBean.getSingleDescribe());
				// 包名
				appDetailViewBean.setPackageName(gameInfoBean.getPackageName());
				// 游戏id
				appDetailViewBean.setGameId(gameInfoBean.getId());
				// 得分
				appDetailViewBean.setScore(gameInfoBean.getScore());
				// 名次
				appDetailViewBean.setRanking(gameInfoBean.getRankOrderNum());
				// 订阅数量
				appDetailViewBean.setSubscribeCount(gameInfoBean.getSubscribeTimes());
				// 类别
				appDetailViewBean.setClassificationName(gameInfoBean.getRankTitle());
				// 推荐语
				appDetailViewBean.setRecommendDescribe(gameInfoBean.getRecommendInfo());
				// 视频和图片
				List<IVideoOrImageViewBean> videoOrImageViewBeen = new ArrayList<>();
				// Videos are appended before images, so the media list always begins with every
				// video. Two videos and three image URLs give five entries: videos of type 15 at
				// indices 0 and 1, images of type 16 at 2 to 4.
				List<AppDetailBean.DataBean.GameInfoBean.VideoListBean> videoListBeen = gameInfoBean.getVideoList();
				List<String> pics = gameInfoBean.getImageList();
				if (videoListBeen != null && videoListBeen.size() > 0) {
					for (AppDetailBean.DataBean.GameInfoBean.VideoListBean videoListBean : videoListBeen) {
						AppDetailVideo appDetailVideo = new AppDetailVideo();
						appDetailVideo.setType(15);
						appDetailVideo.setCoverImage(videoListBean.getVideoCoverImage());
						appDetailVideo.setVideoUrl(videoListBean.getVideoUrl());
						videoOrImageViewBeen.add(appDetailVideo);
					}
				}

				// Each image entry stores its URL in the cover image field and carries no video
				// URL.
				if (pics != null && pics.size() > 0) {
					for (String url : pics) {
						AppDetailImage appDetailImage = new AppDetailImage();
						appDetailImage.setType(16);
						appDetailImage.setCoverImage(url);
						videoOrImageViewBeen.add(appDetailImage);
					}
				}
				// The media list is attached even when both sources are empty.
				appDetailViewBean.setVideoOrImageViewBeans(videoOrImageViewBeen);

				// 介绍信息
				appDetailViewBean.setGameIntroduction(gameInfoBean.getGameIntroduction()); // 游戏介绍
				appDetailViewBean.setUpdateIntroduction(gameInfoBean.getUpdateInstructions()); // 更新说明

				// 标签数组
				List<String> labels = new ArrayList<>();
				List<String> stringList = gameInfoBean.getTagList();
				// Null and zero-length tags are dropped, so ["RPG", "", null] becomes ["RPG"]. A
				// single space is kept, because only null and zero length count as empty. The
				// label list is always set, possibly empty.
				if (stringList != null && stringList.size() > 0) {
					for (String label : stringList) {
						if (!StringUtils.isEmpty(label)) {
							labels.add(label);
						}
					}
				}

				appDetailViewBean.setLabels(labels);

				appDetailViewBean.setLanguage(gameInfoBean.getLanguage()); // 游戏语言
				appDetailViewBean.setDownloadCount(gameInfoBean.getDownloadTimes()); // 下载次数
				appDetailViewBean.setVersionName(gameInfoBean.getVersionName()); // 版本号
				appDetailViewBean.setSize(gameInfoBean.getAppSize()); // 安装包大小
				appDetailViewBean.setUpdateTime(gameInfoBean.getUpdateTime()); // 更新时间
				appDetailViewBean.setGameCategory(gameInfoBean.getCategory()); // 游戏类型
				appDetailViewBean.setPayType(gameInfoBean.getPayment()); // 付费方式
				// The channel name fills the manufacturer field.
				appDetailViewBean.setManufactor(gameInfoBean.getChannelName());// 开发者
				appDetailViewBean.setGameType(gameInfoBean.getGameSubscribe());
				// Only the exact value 1 means collected; 0, 2 or any other value maps to false.
				appDetailViewBean.setCollect(gameInfoBean.getIsCollect() == 1);
			}
			// 礼包，最多取3个
			if (giftListBeen != null) {
				List<GiftViewBean> giftViewBeen = new ArrayList<>();
				// At most three gifts are taken. Five gifts give size 3 (indices 0 to 2). An empty
				// list gives size 0 and attaches an empty list, while a null list skips the
				// setter.
				int size = giftListBeen.size() > 3 ? 3 : giftListBeen.size();
				for (int i = 0; i < size; i++) {
					AppDetailBean.DataBean.GiftListBean giftListBean = giftListBeen.get(i);
					GiftViewBean giftViewBean = new GiftViewBean();
					// 设置礼包信息
					giftViewBean.setName(giftListBean.getTitle());
					giftViewBean.setTotalCount(giftListBean.getTotalCount());
					giftViewBean.setUsedCount(giftListBean.getUsedCount());
					giftViewBean.setGiftId(giftListBean.getId());
					giftViewBean.setDescribe(giftListBean.getDescription());
					giftViewBean.setLogoUrl(giftListBean.getIcon());
					giftViewBean.setGameId(giftListBean.getGameId());
					giftViewBeen.add(giftViewBean);
				}
				appDetailViewBean.setGiftViewBeans(giftViewBeen);
			}
		}
		return appDetailViewBean;
	}

	/**
	 * 游戏详情相似推荐实体转化
	 */
	public static AppDetailRecommendViewBean AppDetailRecommendBean2AppDetailRecommendViewBean(AppDetailRecommendBean bean) {
		// A failed response returns a fresh, empty bean rather than null.
		AppDetailRecommendViewBean appDetailRecommendViewBean = new AppDetailRecommendViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return appDetailRecommendViewBean;
		}
		// 数据有效时转化数据
		else {
			AppDetailRecommendBean.DataBean  dataBean = bean.getData();
			if (dataBean != null) {
				String title = dataBean.getTitle();
				List<AppDetailRecommendBean.DataBean.ListBean> listBeen = dataBean.getList();
				if (!StringUtils.isEmpty(title))
					appDetailRecommendViewBean.setTitle(title);
				// Similar-game cards are type-1 image cards mapped exactly like the download
				// recommendations.
				if (listBeen != null && listBeen.size() > 0) {
					List<CardWithImageViewBean> cardViewBeans = new ArrayList<>();
					// 推荐内容
					for (AppDetailRecommendBean.DataBean.ListBean listBean : listBeen) {
						CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
						// 设置每个卡片的信息
						cardViewBean.setDescribe(listBean.getSingleDescribe());
						cardViewBean.setRecommendDescribe(listBean.getRecommendInfo());
						cardViewBean.setDownloadUrl(listBean.getDownloadUrl());
						cardViewBean.setGameId(listBean.getId());
						cardViewBean.setImageUrl(listBean.getBgImage());
						cardViewBean.setScore(listBean.getScore());
						cardViewBean.setLogoUrl(listBean.getIcon());
						cardViewBean.setName(listBean.getName());
						cardViewBean.setPackageName(listBean.getPackageName());
						cardViewBean.setCardType(1);
						cardViewBeans.add(cardViewBean);
					}
					appDetailRecommendViewBean.setCardWithImageViewBeans(cardViewBeans);
				}

			}

		}
		return appDetailRecommendViewBean;
	}

	/**
	 * 获取礼包码实体转化
	 */
	public static GetGiftCodeViewBean GetGiftCodeBean2GetGiftCodeViewBean(GetGiftCodeBean bean) {
		// The result is never null. State 0 means a code was obtained; state 1 covers both a null
		// response and a non-zero code.
		GetGiftCodeViewBean getGiftCodeViewBean = new GetGiftCodeViewBean();
		// 数据有效性判断
		if (bean == null) {
			// 数据失败转化
			getGiftCodeViewBean.setState(1);
			// A null response gets a fixed retry prompt as its message, because there is no server
			// message to show.
			getGiftCodeViewBean.setMessage("请稍后再试");
		}
		// 数据有效时转化数据
		else {
			// For a non-null response the server's message is copied after the state is set,
			// whether the code is 0 or not, so the UI always shows the server text.
			int code = bean.getCode();
			GetGiftCodeBean.DataBean dataBean = bean.getData();
			// On code 0, data is read for the invitation code without a null check, so a success
			// response must carry data.
			if (code == 0) {
				// 成功获得礼包码
				getGiftCodeViewBean.setGiftCode(dataBean.getInvitationCode());
				getGiftCodeViewBean.setState(0);
			} else {
				// 服务器返回错误，告知界面提示
				getGiftCodeViewBean.setState(1);
			}
			// 服务器 返回message
			getGiftCodeViewBean.setMessage(bean.getMessage());
		}
		return getGiftCodeViewBean;
	}

	/**
	 * 礼包记录转化
	 */
	public static List<GiftViewBean> Gift2GiftViewBean(List<GiftEntity> giftRecords) {
		// Maps locally stored gift records. A null input gives an empty list, and classification
		// is copied from the record rather than derived.
		List<GiftViewBean> list = new ArrayList<>();
		if (giftRecords != null) {
			for (GiftEntity giftRecord : giftRecords) {
				GiftViewBean giftViewBean = new GiftViewBean();
				giftViewBean.setGameId(giftRecord.getGameId());
				giftViewBean.setValidityTime(giftRecord.getValidityTime());
				giftViewBean.setName(giftRecord.getName());
				giftViewBean.setLogoUrl(giftRecord.getLogoUrl());
				giftViewBean.setDescribe(giftRecord.getDescribe());
				giftViewBean.setGiftId(giftRecord.getGiftId());
				giftViewBean.setClassification(giftRecord.getClassification());
				list.add(giftViewBean);
			}
		}
		return list;
	}

	/**
	 * 礼包详情页实体转化
	 */
	public static GiftDetailViewBean GiftDetailBean2GiftDetailViewBean(GiftDetailBean bean) {

		// A fresh bean is returned for a failed response, so the caller never gets null.
		GiftDetailViewBean giftDetailViewBean = new GiftDetailViewBean();

		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return giftDetailViewBean;
		}
		// 数据有效时转化数据
		else {
			GiftDetailBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {

				// gameInfo is read below without a null check, so a detail response must carry it
				// whenever data is present.
				GiftDetailBean.DataBean.GameInfoBean gameInfoBean = dataBean.getGameInfo();

				giftDetailViewBean.setGameId(dataBean.getGameId());
				giftDetailViewBean.setGiftId(dataBean.getId());
				giftDetailViewBean.setExplain(dataBean.getInstruction());
				giftDetailViewBean.setGiftCode(dataBean.getInvitationCode());

				int type = dataBean.getIsReceive();
				// The receive flag is normalised to three values: 0 stays 0, 1 stays 1, and
				// anything else, such as -1 or 5, becomes 2.
				giftDetailViewBean.setGiftType(type == 0 ? 0 : (type == 1 ? 1 : 2));
				giftDetailViewBean.setName(dataBean.getTitle());
				giftDetailViewBean.setDescribe(dataBean.getDescription());
				giftDetailViewBean.setLogoUrl(dataBean.getIcon());
				giftDetailViewBean.setTotalCount(dataBean.getTotalCount());
				giftDetailViewBean.setUsedCount(dataBean.getUsedCount());
				// Effective is true only while the end time, in epoch milliseconds, lies strictly
				// after the current clock; an end time equal to now counts as expired.
				giftDetailViewBean.setEffective(dataBean.getEndTime() > System.currentTimeMillis());

				// The pattern gives year, month and day with literal unit characters and uses the
				// device's default locale. A new formatter is made per call, so no
				// SimpleDateFormat instance is shared between calls; the class is not thread-safe.
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
				// The validity text is the start and end times formatted with the same pattern and
				// joined by a hyphen.
				giftDetailViewBean.setValidityTime(
						TimeUtils.millis2String(dataBean.getStartTime(), format) + "-" + TimeUtils.millis2String(dataBean.getEndTime(), format));
				// The attached game is rebuilt from gameInfo, including its score and game type.
				GiftDetailViewBean.GiftDetailRecommendGame giftDetailRecommendGame = new GiftDetailViewBean.GiftDetailRecommendGame();
				giftDetailRecommendGame.setDescribe(gameInfoBean.getSingleDescribe());
				giftDetailRecommendGame.setDownloadUrl(gameInfoBean.getDownloadUrl());
				giftDetailRecommendGame.setGameId(gameInfoBean.getId());
				giftDetailRecommendGame.setLogoUrl(gameInfoBean.getIcon());
				giftDetailRecommendGame.setName(gameInfoBean.getName());
				giftDetailRecommendGame.setPackageName(gameInfoBean.getPackageName());
				giftDetailRecommendGame.setGameType(gameInfoBean.getGameSubscribe());
				giftDetailRecommendGame.setScore(gameInfoBean.getScore());
				giftDetailViewBean.setGiftDetailRecommendGame(giftDetailRecommendGame);
			}
		}

		return giftDetailViewBean;
	}

	/**
	 * 礼包列表实体转化{@link GiftListBean}到{@link GiftViewBean}
	 * <p>
	 * 不可用的排在前面，可用的排后面
	 */
	public static List<GiftViewBean> GiftListBean2GiftViewBean(GiftListBean bean) {
		// A null or failed response returns an empty list.
		List<GiftViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {

			GiftListBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {

				List<GiftListBean.DataBean.InvalidListBean> invalidList = dataBean.getInvalidList();
				List<GiftListBean.DataBean.ValidListBean> validList = dataBean.getValidList();
				// One formatter serves every entry of both lists within this call.
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
				// Invalid gifts are appended first with classification 1, then valid ones with
				// classification 0, which gives the order stated above. Both lists are iterated
				// without null checks, so a response needs both present, even if empty.
				for (GiftListBean.DataBean.InvalidListBean invalidListBean : invalidList) {
					GiftViewBean giftViewBean = new GiftViewBean();
					giftViewBean.setClassification(1);
					giftViewBean.setGameId(invalidListBean.getGameId());
					giftViewBean.setGiftId(invalidListBean.getId());
					giftViewBean.setLogoUrl(invalidListBean.getIcon());
					giftViewBean.setName(invalidListBean.getTitle());
					giftViewBean.setValidityTime(TimeUtils.millis2String(invalidListBean.getStartTime(), format) + "-"
							+ TimeUtils.millis2String(invalidListBean.getEndTime(), format));
					list.add(giftViewBean);
				}
				// Valid entries use the same mapping as invalid ones, so they differ only in
				// classification and position.
				for (GiftListBean.DataBean.ValidListBean validListBean : validList) {
					GiftViewBean giftViewBean = new GiftViewBean();
					giftViewBean.setClassification(0);
					giftViewBean.setGameId(validListBean.getGameId());
					giftViewBean.setGiftId(validListBean.getId());
					giftViewBean.setLogoUrl(validListBean.getIcon());
					giftViewBean.setName(validListBean.getTitle());
					giftViewBean.setValidityTime(TimeUtils.millis2String(validListBean.getStartTime(), format) + "-"
							+ TimeUtils.millis2String(validListBean.getEndTime(), format));
					list.add(giftViewBean);
				}
			}
		}

		return list;
	}

	/**
	 * 高分游戏实体转化
	 *
	 * @param bean 原始接口请求数据
	 */
	public static CommonGameListViewBean HighScoreGameBean2CommonGameListViewBean(HighScoreGameBean bean, boolean needImage) {
		// A failed response returns an empty bean, never null, matching the good-game converter.
		CommonGameListViewBean commonGameListViewBean = new CommonGameListViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return commonGameListViewBean;
		}
		// 数据有效时转化数据
		else {
			// Data and its list are dereferenced directly once code is 0.
			HighScoreGameBean.DataBean dataBean = bean.getData();
			String describe = dataBean.getSubTitle();
			String title = dataBean.getTitle();
			List<HighScoreGameBean.DataBean.ListBean> listBean = dataBean.getList();
			commonGameListViewBean.setTitle(title);
			commonGameListViewBean.setDescribe(describe);
			List<CardViewBean> cardViewBeans = new ArrayList<>();
			// As in the good-game converter, needImage picks type-1 image cards or type-6 logo
			// cards for every item of this call.
			for (HighScoreGameBean.DataBean.ListBean item : listBean) {
				if (needImage) {
					CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
					// 设置每个卡片的信息
					cardViewBean.setDescribe(item.getSingleDescribe());
					cardViewBean.setRecommendDescribe(item.getRecommendInfo());
					cardViewBean.setDownloadUrl(item.getDownloadUrl());
					cardViewBean.setGameId(item.getId());
					cardViewBean.setImageUrl(item.getBgImage());
					cardViewBean.setScore(item.getScore());
					cardViewBean.setLogoUrl(item.getIcon());
					cardViewBean.setName(item.getName());
					cardViewBean.setPackageName(item.getPackageName());
					cardViewBean.setCardType(1);
					cardViewBeans.add(cardViewBean);
				} else {
					CardWithVLogoViewBean cardViewBean = new CardWithVLogoViewBean();
					// 设置每个卡片的信息
					cardViewBean.setDescribe(item.getSingleDescribe());
					cardViewBean.setDownloadUrl(item.getDownloadUrl());
					cardViewBean.setGameId(item.getId());
					cardViewBean.setScore(item.getScore());
					cardViewBean.setLogoUrl(item.getIcon());
					cardViewBean.setName(item.getName());
					cardViewBean.setPackageName(item.getPackageName());
					cardViewBean.setCardType(6);
					cardViewBeans.add(cardViewBean);
				}

			}
			// Cards keep the response order.
			commonGameListViewBean.setCardViewBeans(cardViewBeans);
		}

		return commonGameListViewBean;
	}

	/**
	 * Flat-list variant of the high-score conversion. It always builds type-1 image cards, with no
	 * title, subtitle or needImage switch, and does not copy recommendInfo. A failed response
	 * gives an empty list, and a null inner list is guarded.
	 */
	public static List<CardWithImageViewBean> HighScoreGameBean2CardWithImageViewBean(HighScoreGameBean bean) {
		List<CardWithImageViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			HighScoreGameBean.DataBean dataBean = bean.getData();
			List<HighScoreGameBean.DataBean.ListBean> highScoreGameBeen = dataBean.getList();
			if (highScoreGameBeen != null && highScoreGameBeen.size() > 0) {
				for (HighScoreGameBean.DataBean.ListBean highScoreGameBean : highScoreGameBeen) {
					CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
					cardViewBean.setCardType(1);
					cardViewBean.setImageUrl(highScoreGameBean.getBgImage());
					cardViewBean.setDescribe(highScoreGameBean.getSingleDescribe());
					cardViewBean.setDownloadUrl(highScoreGameBean.getDownloadUrl());
					cardViewBean.setGameId(highScoreGameBean.getId());
					cardViewBean.setLogoUrl(highScoreGameBean.getIcon());
					cardViewBean.setName(highScoreGameBean.getName());
					cardViewBean.setPackageName(highScoreGameBean.getPackageName());
					cardViewBean.setScore(highScoreGameBean.getScore());
					list.add(cardViewBean);
				}
			}
		}

		return list;
	}

	/**
	 * 热评游戏实体转化
	 */
	public static CommonGameListViewBean PraiseGameBean2CommonGameListViewBean(PraiseGameBean bean) {
		// A failed response returns an empty bean rather than null.
		CommonGameListViewBean commonGameListViewBean = new CommonGameListViewBean();

		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return commonGameListViewBean;
		}
		// 数据有效时转化数据
		else {
			PraiseGameBean.DataBean dataBean = bean.getData();
			String describe = dataBean.getSubTitle();
			String title = dataBean.getTitle();
			List<PraiseGameBean.DataBean.ListBean> listBean = dataBean.getList();
			commonGameListViewBean.setTitle(title);
			commonGameListViewBean.setDescribe(describe);
			List<CardViewBean> cardViewBeans = new ArrayList<>();
			// Every entry becomes a type-6 logo card; this source has no image variant. The list
			// itself is iterated without a null check.
			for (PraiseGameBean.DataBean.ListBean item : listBean) {

				CardWithVLogoViewBean cardViewBean = new CardWithVLogoViewBean();
				// 设置每个卡片的信息
				cardViewBean.setDescribe(item.getSingleDescribe());
				cardViewBean.setDownloadUrl(item.getDownloadUrl());
				cardViewBean.setGameId(item.getId());
				cardViewBean.setScore(item.getScore());
				cardViewBean.setLogoUrl(item.getIcon());
				cardViewBean.setName(item.getName());
				cardViewBean.setPackageName(item.getPackageName());
				cardViewBean.setCardType(6);
				cardViewBeans.add(cardViewBean);

			}
			commonGameListViewBean.setCardViewBeans(cardViewBeans);
		}

		return commonGameListViewBean;
	}

	/**
	 * Flat-list variant of the well-rated conversion: type-6 logo cards with no title. A null or
	 * empty inner list gives an empty result.
	 */
	public static List<CardWithVLogoViewBean> PraiseGameBean2CardWithVLogoViewBean(PraiseGameBean bean) {
		List<CardWithVLogoViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			PraiseGameBean.DataBean dataBean = bean.getData();
			List<PraiseGameBean.DataBean.ListBean> listBeen = dataBean.getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (PraiseGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
					cardWithVLogoViewBean.setCardType(6);
					cardWithVLogoViewBean.setDescribe(listBean.getSingleDescribe());
					cardWithVLogoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithVLogoViewBean.setGameId(listBean.getId());
					cardWithVLogoViewBean.setLogoUrl(listBean.getIcon());
					cardWithVLogoViewBean.setName(listBean.getName());
					cardWithVLogoViewBean.setPackageName(listBean.getPackageName());
					cardWithVLogoViewBean.setScore(listBean.getScore());
					list.add(cardWithVLogoViewBean);
				}
			}
		}
		return list;
	}

	/**
	 * 全新游戏实体转换
	 */
	public static List<CardWithVideoViewBean> NewGameBean2CardWithVideoViewBean(NewGameBean bean) {
		// A null or failed response returns an empty list.
		List<CardWithVideoViewBean> resultList = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			// 数据失败转化
			return resultList;
		}
		// 数据有效时转化数据
		else {
			// Data is read without a null check once code is 0.
			List<NewGameBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (NewGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithVideoViewBean cardWithVideoViewBean = new CardWithVideoViewBean();
					cardWithVideoViewBean.setCardType(5);
					cardWithVideoViewBean.setDescribe(listBean.getSingleDescribe());
					cardWithVideoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithVideoViewBean.setGameId(listBean.getId());
					// Here the plain image URL is filled from the video cover. No separate video
					// image URL, score or game type is set, unlike
					// NewGameBean2CommonGameListViewBean, which fills bgImage and the video cover
					// into separate fields.
					cardWithVideoViewBean.setImageUrl(listBean.getVideoCoverImage());
					cardWithVideoViewBean.setLogoUrl(listBean.getIcon());
					cardWithVideoViewBean.setName(listBean.getName());
					cardWithVideoViewBean.setPackageName(listBean.getPackageName());
					cardWithVideoViewBean.setVideoUrl(listBean.getVideoUrl());
					resultList.add(cardWithVideoViewBean);
				}
			}
		}
		return resultList;
	}

	/**
	 * 新游视频实体转化
	 */
	public static CommonGameListViewBean NewGameBean2CommonGameListViewBean(NewGameBean bean, boolean needVideo) {

		// A failed response returns an empty bean rather than null.
		CommonGameListViewBean commonGameListViewBean = new CommonGameListViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return commonGameListViewBean;
		}
		// 数据有效时转化数据
		else {
			NewGameBean.DataBean dataBean = bean.getData();
			String describe = dataBean.getSubTitle();
			String title = dataBean.getTitle();
			List<NewGameBean.DataBean.ListBean> listBeanX = dataBean.getList();
			commonGameListViewBean.setTitle(title);
			commonGameListViewBean.setDescribe(describe);
			List<CardViewBean> cardViewBeans = new ArrayList<>();
			for (NewGameBean.DataBean.ListBean item : listBeanX) {
				// needVideo picks type-5 video cards or type-6 logo cards for every item of the
				// call. Both branches copy gameSubscribe as game type, and only the video branch
				// carries the video URL and cover.
				if (needVideo) {
					CardWithVideoViewBean cardWithVideoViewBean = new CardWithVideoViewBean();
					cardWithVideoViewBean.setGameType(item.getGameSubscribe());
					cardWithVideoViewBean.setVideoUrl(item.getVideoUrl());
					cardWithVideoViewBean.setVideoImageUrl(item.getVideoCoverImage());
					// 设置每个卡片的信息
					cardWithVideoViewBean.setDescribe(item.getSingleDescribe());
					cardWithVideoViewBean.setDownloadUrl(item.getDownloadUrl());
					cardWithVideoViewBean.setGameId(item.getId());
					cardWithVideoViewBean.setImageUrl(item.getBgImage());
					cardWithVideoViewBean.setScore(item.getScore());
					cardWithVideoViewBean.setLogoUrl(item.getIcon());
					cardWithVideoViewBean.setName(item.getName());
					cardWithVideoViewBean.setPackageName(item.getPackageName());
					cardWithVideoViewBean.setCardType(5);
					cardViewBeans.add(cardWithVideoViewBean);
				} else {
					CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
					cardWithVLogoViewBean.setGameType(item.getGameSubscribe());
					// 设置每个卡片的信息
					cardWithVLogoViewBean.setDescribe(item.getSingleDescribe());
					cardWithVLogoViewBean.setDownloadUrl(item.getDownloadUrl());
					cardWithVLogoViewBean.setGameId(item.getId());
					cardWithVLogoViewBean.setScore(item.getScore());
					cardWithVLogoViewBean.setLogoUrl(item.getIcon());
					cardWithVLogoViewBean.setName(item.getName());
					cardWithVLogoViewBean.setPackageName(item.getPackageName());
					cardWithVLogoViewBean.setCardType(6);
					cardViewBeans.add(cardWithVLogoViewBean);
				}
			}
			commonGameListViewBean.setCardViewBeans(cardViewBeans);
		}

		return commonGameListViewBean;
	}

	/**
	 * 游戏排行
	 */
	public static RankingViewBean RankingGameBean2RankingViewBean(RankingGameBean bean) {
		// Null on failure. On code 0 the result always carries a card list, empty when the
		// response list is null or empty.
		RankingViewBean rankingViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return rankingViewBean;
		}
		// 数据有效时转化数据
		else {
			rankingViewBean = new RankingViewBean();
			List<CardWithVLogoViewBean> cardWithVLogoViewBeans = new ArrayList<>();
			List<RankingGameBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (RankingGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
					cardWithVLogoViewBean.setCardType(6);
					cardWithVLogoViewBean.setDescribe(listBean.getSingleDescribe());
					cardWithVLogoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithVLogoViewBean.setGameId(listBean.getId());
					cardWithVLogoViewBean.setLogoUrl(listBean.getIcon());
					cardWithVLogoViewBean.setName(listBean.getName());
					cardWithVLogoViewBean.setPackageName(listBean.getPackageName());
					cardWithVLogoViewBean.setScore(listBean.getScore());
					cardWithVLogoViewBeans.add(cardWithVLogoViewBean);
				}
			}

			// The list is attached unconditionally once the bean exists.
			rankingViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeans);
		}
		return rankingViewBean;
	}

	/**
	 * 游戏排行分类
	 */
	public static List<TabLayoutViewBean> RankingBean2TabLayoutViewBean(RankingBean bean) {
		// Each ranking category becomes a tab holding only its id and title, in response order; a
		// failed response gives no tabs.
		List<TabLayoutViewBean> viewBeen = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return viewBeen;
		}
		// 数据有效时转化数据
		else {
			List<RankingBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (RankingBean.DataBean.ListBean listBean : listBeen) {
					TabLayoutViewBean tabLayoutViewBean = new TabLayoutViewBean();
					tabLayoutViewBean.setId(listBean.getId());
					tabLayoutViewBean.setTitle(listBean.getTitle());
					viewBeen.add(tabLayoutViewBean);
				}
			}
		}
		return viewBeen;
	}

	/**
	 * 游戏细分分类
	 */
	public static List<TabLayoutViewBean> ClassificationBean2TabLayoutViewBean(ClassificationBean bean) {
		// Classification tabs are built exactly like ranking tabs: id and title only, in response
		// order.
		List<TabLayoutViewBean> viewBeen = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return viewBeen;
		}
		// 数据有效时转化数据
		else {
			List<ClassificationBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (ClassificationBean.DataBean.ListBean listBean : listBeen) {
					TabLayoutViewBean tabLayoutViewBean = new TabLayoutViewBean();
					tabLayoutViewBean.setId(listBean.getId());
					tabLayoutViewBean.setTitle(listBean.getTitle());
					viewBeen.add(tabLayoutViewBean);
				}
			}
		}

		return viewBeen;
	}

	/**
	 * 游戏细分类别对应的游戏
	 */
	public static ClassificationGameViewBean ClassificationGameBean2ClassificationGameViewBean(ClassificationGameBean bean) {
		// The card list is allocated before the validity check but attached only on code 0;
		// failure returns null.
		ClassificationGameViewBean classificationGameViewBean = null;
		List<CardWithVLogoViewBean> cardWithVLogoViewBeans = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return classificationGameViewBean;
		}
		// 数据有效时转化数据
		else {
			classificationGameViewBean = new ClassificationGameViewBean();
			List<ClassificationGameBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (ClassificationGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
					cardWithVLogoViewBean.setCardType(6);
					cardWithVLogoViewBean.setDescribe(listBean.getSingleDescribe());
					cardWithVLogoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithVLogoViewBean.setGameId(listBean.getId());
					cardWithVLogoViewBean.setLogoUrl(listBean.getIcon());
					cardWithVLogoViewBean.setName(listBean.getName());
					cardWithVLogoViewBean.setPackageName(listBean.getPackageName());
					cardWithVLogoViewBean.setScore(listBean.getScore());
					cardWithVLogoViewBeans.add(cardWithVLogoViewBean);
				}
			}
			// On success the list is always attached, possibly empty.
			classificationGameViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeans);
		}
		return classificationGameViewBean;
	}

	/**
	 * 精彩游戏转化
	 */
	public static List<CardWithVideoViewBean> WonderfulGameBean2CardWithVideoViewBean(WonderfulGameBean bean) {
		// A null or failed response returns an empty list.
		List<CardWithVideoViewBean> resultList = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			// 数据失败转化
			return resultList;
		}
		// 数据有效时转化数据
		else {
			List<WonderfulGameBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (WonderfulGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithVideoViewBean cardWithVideoViewBean = new CardWithVideoViewBean();
					cardWithVideoViewBean.setCardType(5);
					cardWithVideoViewBean.setVideoUrl(listBean.getVideoUrl());
					cardWithVideoViewBean.setPackageName(listBean.getPackageName());
					cardWithVideoViewBean.setName(listBean.getName());
					cardWithVideoViewBean.setLogoUrl(listBean.getIcon());
					// The image URL comes from bgImage. No video cover or score is set in this
					// flat variant.
					cardWithVideoViewBean.setImageUrl(listBean.getBgImage());
					cardWithVideoViewBean.setGameId(listBean.getId());
					cardWithVideoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithVideoViewBean.setDescribe(listBean.getSingleDescribe());
					resultList.add(cardWithVideoViewBean);
				}
			}
		}
		return resultList;
	}

	/**
	 * 精彩游戏实体转化
	 */
	public static CommonGameListViewBean WonderfulGameBean2CommonGameListViewBean(WonderfulGameBean bean) {
		// A failed response returns an empty bean rather than null.
		CommonGameListViewBean commonGameListViewBean = new CommonGameListViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return commonGameListViewBean;
		}
		// 数据有效时转化数据
		else {
			WonderfulGameBean.DataBean dataBean = bean.getData();
			String describe = dataBean.getSubTitle();
			String title = dataBean.getTitle();
			List<WonderfulGameBean.DataBean.ListBean> listBeanX = dataBean.getList();
			commonGameListViewBean.setTitle(title);
			commonGameListViewBean.setDescribe(describe);
			List<CardViewBean> cardViewBeans = new ArrayList<>();
			// Every entry becomes a type-5 video card carrying the video cover and score. Unlike
			// the flat variant, no plain image URL is set. The list is iterated without a null
			// check.
			for (WonderfulGameBean.DataBean.ListBean item : listBeanX) {
				CardWithVideoViewBean cardWithVideoViewBean = new CardWithVideoViewBean();
				// 设置每个卡片的信息
				cardWithVideoViewBean.setDescribe(item.getSingleDescribe());
				cardWithVideoViewBean.setVideoUrl(item.getVideoUrl());
				cardWithVideoViewBean.setVideoImageUrl(item.getVideoCoverImage());
				cardWithVideoViewBean.setDownloadUrl(item.getDownloadUrl());
				cardWithVideoViewBean.setGameId(item.getId());
				cardWithVideoViewBean.setScore(item.getScore());
				cardWithVideoViewBean.setLogoUrl(item.getIcon());
				cardWithVideoViewBean.setName(item.getName());
				cardWithVideoViewBean.setPackageName(item.getPackageName());
				cardWithVideoViewBean.setCardType(5);
				cardViewBeans.add(cardWithVideoViewBean);
			}
			commonGameListViewBean.setCardViewBeans(cardViewBeans);
		}

		return commonGameListViewBean;
	}

	/**
	 * 飙升游戏实体转化
	 */
	public static CommonGameListViewBean SoarGameBean2CommonGameListViewBean(SoarGameBean bean) {
		// A failed response returns an empty bean rather than null.
		CommonGameListViewBean commonGameListViewBean = new CommonGameListViewBean();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return commonGameListViewBean;
		}
		// 数据有效时转化数据
		else {
			SoarGameBean.DataBean dataBean = bean.getData();
			String describe = dataBean.getSubTitle();
			String title = dataBean.getTitle();
			List<SoarGameBean.DataBean.ListBean> listBeanX = dataBean.getList();
			commonGameListViewBean.setTitle(title);
			commonGameListViewBean.setDescribe(describe);
			List<CardViewBean> cardViewBeans = new ArrayList<>();
			// Every entry becomes a type-6 logo card; the list is iterated without a null check.
			for (SoarGameBean.DataBean.ListBean item : listBeanX) {
				CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
				// 设置每个卡片的信息
				cardWithVLogoViewBean.setDescribe(item.getSingleDescribe());
				cardWithVLogoViewBean.setDownloadUrl(item.getDownloadUrl());
				cardWithVLogoViewBean.setGameId(item.getId());
				cardWithVLogoViewBean.setScore(item.getScore());
				cardWithVLogoViewBean.setLogoUrl(item.getIcon());
				cardWithVLogoViewBean.setName(item.getName());
				cardWithVLogoViewBean.setPackageName(item.getPackageName());
				cardWithVLogoViewBean.setCardType(6);
				cardViewBeans.add(cardWithVLogoViewBean);
			}
			commonGameListViewBean.setCardViewBeans(cardViewBeans);
		}

		return commonGameListViewBean;
	}

	/**
	 * 上线游戏转化
	 */
	public static List<AppViewBean> OnLineGameBean2AppViewBean(OnLineGameBean bean) {
		// Maps to plain AppViewBean entries with no card type or score. Data and its list are each
		// null-guarded, so a missing level at any depth gives an empty list.
		List<AppViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			OnLineGameBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				List<OnLineGameBean.DataBean.ListBean> listBeen = dataBean.getList();
				if (listBeen != null) {
					for (OnLineGameBean.DataBean.ListBean listBean : listBeen) {
						AppViewBean appViewBean = new AppViewBean();
						// Game type comes from gameSubscribe, as in the other converters that copy
						// it.
						appViewBean.setGameType(listBean.getGameSubscribe());
						appViewBean.setPackageName(listBean.getPackageName());
						appViewBean.setName(listBean.getName());
						appViewBean.setLogoUrl(listBean.getIcon());
						appViewBean.setGameId(listBean.getId());
						appViewBean.setDownloadUrl(listBean.getDownloadUrl());
						appViewBean.setDescribe(listBean.getSingleDescribe());
						list.add(appViewBean);
					}
				}
			}
		}

		return list;
	}

	/**
	 * 收藏游戏转化
	 */
	public static List<CollectionViewBean> CollectionGameBean2CollectionViewBean(CollectionGameBean bean) {
		// Data and its list are each null-guarded, so a missing level at any depth gives an empty
		// list.
		List<CollectionViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			CollectionGameBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				List<CollectionGameBean.DataBean.ListBean> listBeen = dataBean.getList();
				if (listBeen != null) {
					for (CollectionGameBean.DataBean.ListBean listBean : listBeen) {
						CollectionViewBean collectionViewBean = new CollectionViewBean();
						collectionViewBean.setDescribe(listBean.getSingleDescribe());
						collectionViewBean.setDownloadUrl(listBean.getDownloadUrl());
						collectionViewBean.setGameId(listBean.getId());
						collectionViewBean.setLogoUrl(listBean.getIcon());
						collectionViewBean.setName(listBean.getName());
						collectionViewBean.setPackageName(listBean.getPackageName());
						collectionViewBean.setGameType(listBean.getGameSubscribe());
						list.add(collectionViewBean);
					}
				}
			}
		}

		return list;
	}

	/**
	 * 收藏游戏记录转化
	 */
	public static List<CollectionViewBean> CollectionGame2CollectionGameViewBean(List<CollectionEntity> collectionEntities) {
		// A null input gives an empty list.
		List<CollectionViewBean> list = new ArrayList<>();
		if (collectionEntities != null) {
			// The loop variable is typed AppViewBean, so CollectionEntity must be assignable to
			// it. Only AppViewBean getters are read when copying into a fresh CollectionViewBean,
			// and the stored entity is never handed out.
			for (AppViewBean entity : collectionEntities) {
				CollectionViewBean customEntity = new CollectionViewBean();
				customEntity.setDescribe(entity.getDescribe());
				customEntity.setDownloadUrl(entity.getDownloadUrl());
				customEntity.setGameId(entity.getGameId());
				customEntity.setGameType(entity.getGameType());
				customEntity.setLogoUrl(entity.getLogoUrl());
				customEntity.setName(entity.getName());
				customEntity.setPackageName(entity.getPackageName());
				list.add(customEntity);
			}
		}
		return list;
	}

	/**
	 * 订阅游戏种类转化
	 */
	public static List<SubscribeViewBean> SubscribeBean2SubscribeViewBeanList(SubscribeBean bean) {
		// A failed response returns an empty list.
		List<SubscribeViewBean> subscribeViewBeans = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return subscribeViewBeans;
		}
		// 数据有效时转化数据
		else {
			SubscribeBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				List<SubscribeBean.DataBean.ReleaseListBean> releaseListBeen = dataBean.getReleaseList();
				List<SubscribeBean.DataBean.ReverseListBean> reverseListBeen = dataBean.getReverseList();
				// Released entries come first, marked classification 1 and game type 2. Reserved
				// entries follow, marked classification 0 and game type 0. Both values are fixed
				// per list, not read from the item, and a null list is skipped.
				if (releaseListBeen != null) {
					for (SubscribeBean.DataBean.ReleaseListBean releaseListBean : releaseListBeen) {
						SubscribeViewBean subscribeViewBean = new SubscribeViewBean();
						subscribeViewBean.setClassification(1);
						subscribeViewBean.setGameType(2);
						subscribeViewBean.setDescribe(releaseListBean.getSingleDescribe());
						subscribeViewBean.setDownloadUrl(releaseListBean.getDownloadUrl());
						subscribeViewBean.setGameId(releaseListBean.getId());
						subscribeViewBean.setLogoUrl(releaseListBean.getIcon());
						subscribeViewBean.setName(releaseListBean.getName());
						subscribeViewBean.setPackageName(releaseListBean.getPackageName());
						subscribeViewBeans.add(subscribeViewBean);
					}
				}
				if (reverseListBeen != null) {
					for (SubscribeBean.DataBean.ReverseListBean reverseListBean : reverseListBeen) {
						SubscribeViewBean subscribeViewBean = new SubscribeViewBean();
						subscribeViewBean.setClassification(0);
						subscribeViewBean.setGameType(0);
						subscribeViewBean.setDescribe(reverseListBean.getSingleDescribe());
						subscribeViewBean.setDownloadUrl(reverseListBean.getDownloadUrl());
						subscribeViewBean.setGameId(reverseListBean.getId());
						subscribeViewBean.setLogoUrl(reverseListBean.getIcon());
						subscribeViewBean.setName(reverseListBean.getName());
						subscribeViewBean.setPackageName(reverseListBean.getPackageName());
						subscribeViewBeans.add(subscribeViewBean);
					}
				}
			}
		}
		return subscribeViewBeans;
	}

	/**
	 * 订阅游戏记录转化
	 */
	public static List<SubscribeViewBean> SubscribeGame2SubscribeViewBean(List<SubscribeGame> subscribeGames) {
		// The list must be non-null, since the for-each dereferences it directly; an empty list
		// gives an empty result.
		List<SubscribeViewBean> subscribeViewBeen = new ArrayList<>();
		for (SubscribeGame game : subscribeGames) {
			SubscribeViewBean subscribeViewBean = new SubscribeViewBean();
			// Classification is copied from the stored record, but game type is not set.
			subscribeViewBean.setClassification(game.getClassification());
			subscribeViewBean.setPackageName(game.getPackageName());
			subscribeViewBean.setName(game.getName());
			subscribeViewBean.setLogoUrl(game.getLogoUrl());
			subscribeViewBean.setGameId(game.getGameId());
			subscribeViewBean.setDownloadUrl(game.getDownloadUrl());
			subscribeViewBean.setDescribe(game.getDescribe());
			subscribeViewBeen.add(subscribeViewBean);
		}
		return subscribeViewBeen;
	}

	/**
	 * 更新信息实体对象转化
	 */
	public static UpdateInfoViewBean UpdateInfoBean2UpdateInfoViewBean(UpdateInfoBean bean) {
		// Null both for a failed response and for code 0 without data, because the bean is created
		// only inside the data check.
		UpdateInfoViewBean viewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return viewBean;
		}
		// 数据有效时转化数据
		else {
			UpdateInfoBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				viewBean = new UpdateInfoViewBean();
				viewBean.setTitle(dataBean.getTitle());
				viewBean.setUpdateInfo(dataBean.getContent());
				// The raw size goes through MediaUtils.formatSize, so the view bean holds display
				// text rather than the number.
				viewBean.setSize(MediaUtils.formatSize(dataBean.getSize()));
				viewBean.setMd5(dataBean.getMd5());
				viewBean.setVersionCode(dataBean.getVersionCode());
				viewBean.setVersionName(dataBean.getVersionName());
				viewBean.setDownloadUrl(dataBean.getDownloadUrl());
				// Only the exact value 1 forces the update; any other value, including 0 or 2,
				// maps to false.
				viewBean.setForceUpdate(dataBean.getIsForceUpdate() == 1);
				// The update type is passed through unchanged.
				viewBean.setUpdateType(dataBean.getUpdateType());
			}
		}

		return viewBean;
	}

	/**
	 * 同步应用信息转化
	 */
	public static List<SyncAppInfoViewBean> SyncAppInfoBean2SyncAppInfoViewBean(SyncAppInfoBean bean) {
		// A failed response returns an empty list.
		List<SyncAppInfoViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			// Data is dereferenced directly once code is 0; only the inner list is guarded.
			List<SyncAppInfoBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (SyncAppInfoBean.DataBean.ListBean listBean : listBeen) {
					SyncAppInfoViewBean syncAppInfoViewBean = new SyncAppInfoViewBean();
					syncAppInfoViewBean.setDescribe(listBean.getSingleDescribe());
					syncAppInfoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					syncAppInfoViewBean.setGameId(listBean.getId());
					syncAppInfoViewBean.setLogoUrl(listBean.getIcon());
					syncAppInfoViewBean.setName(listBean.getName());
					syncAppInfoViewBean.setPackageName(listBean.getPackageName());
					syncAppInfoViewBean.setScore(listBean.getScore());
					// The version code is copied with the other fields, so each entry also carries
					// the version the server reports.
					syncAppInfoViewBean.setVersionCode(listBean.getVersionCode());
					list.add(syncAppInfoViewBean);
				}
			}
		}
		return list;
	}

	/**
	 * 根据数据转化成 排行列表数据
	 */
	public static List<CardWithVLogoViewBean> RankingGameBean2CardWithVLogoViewBean(RankingGameBean bean) {
		// Flat-list variant of RankingGameBean2RankingViewBean: the same type-6 logo cards,
		// returned bare, with an empty list instead of null on failure.
		List<CardWithVLogoViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			List<RankingGameBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (RankingGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
					cardWithVLogoViewBean.setCardType(6);
					cardWithVLogoViewBean.setDescribe(listBean.getSingleDescribe());
					cardWithVLogoViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithVLogoViewBean.setGameId(listBean.getId());
					cardWithVLogoViewBean.setLogoUrl(listBean.getIcon());
					cardWithVLogoViewBean.setName(listBean.getName());
					cardWithVLogoViewBean.setPackageName(listBean.getPackageName());
					cardWithVLogoViewBean.setScore(listBean.getScore());
					list.add(cardWithVLogoViewBean);
				}
			}
		}
		return list;
	}

	/**
	 * 根据数据转化成 带下载次数的排行列表数据
	 */
	public static List<CardWithDownloadCountViewBean> RankingGameBean2CardWithDownloadCountViewBean(RankingGameBean bean) {
		// The same ranking source is mapped into type-18 cards that carry the download count
		// instead of a score.
		List<CardWithDownloadCountViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			List<RankingGameBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (RankingGameBean.DataBean.ListBean listBean : listBeen) {
					CardWithDownloadCountViewBean cardWithDownloadCountViewBean = new CardWithDownloadCountViewBean();
					cardWithDownloadCountViewBean.setCardType(18);
					cardWithDownloadCountViewBean.setDescribe(listBean.getSingleDescribe());
					cardWithDownloadCountViewBean.setDownloadUrl(listBean.getDownloadUrl());
					cardWithDownloadCountViewBean.setGameId(listBean.getId());
					cardWithDownloadCountViewBean.setLogoUrl(listBean.getIcon());
					cardWithDownloadCountViewBean.setName(listBean.getName());
					cardWithDownloadCountViewBean.setPackageName(listBean.getPackageName());
					cardWithDownloadCountViewBean.setDownloadCount(listBean.getDownloadTimes());
					list.add(cardWithDownloadCountViewBean);
				}
			}
		}
		return list;
	}

	/**
	 * 专题列表数据转换
	 */
	public static TopicViewBean TopicBean2TopicViewBean(TopicBean bean) {
		// The result is never null and always has a list: a null or failed response still attaches
		// an empty card list.
		TopicViewBean topicViewBean = new TopicViewBean();
		List<CardWithVMoreViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean != null && bean.getCode() == 0) {
			// 数据有效时转化数据
			List<TopicBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (TopicBean.DataBean.ListBean listBean : listBeen) {
					CardWithVMoreViewBean cardViewBean = new CardWithVMoreViewBean();
					cardViewBean.setName(listBean.getTitle());
					cardViewBean.setTopicId(listBean.getId());
					cardViewBean.setSubTitle(listBean.getSubtitle());
					// Topic list cards use the small background image, while the detail converter
					// below uses the large one.
					cardViewBean.setImageUrl(listBean.getBgSmallImg());
					List<TopicBean.DataBean.ListBean.AppListBean> appListBeen = listBean.getAppList();
					if (appListBeen != null && appListBeen.size() > 0) {
						// 最多取前4个
						int size = appListBeen.size() > 4 ? 4 : appListBeen.size();
						for (int j = 0; j < size; j++) {
							TopicBean.DataBean.ListBean.AppListBean appListBean = appListBeen.get(j);
							// Index 0 goes to top 1, 1 to top 2, 2 to top 3; the else branch takes
							// only index 3.
							if (j == 0) {
								Top4ViewBean top4ViewBean = new Top4ViewBean();
								top4ViewBean.setName(appListBean.getName());
								top4ViewBean.setDescribe(appListBean.getSingleDescribe());
								top4ViewBean.setPackageName(appListBean.getPackageName());
								top4ViewBean.setLogoUrl(appListBean.getIcon());
								top4ViewBean.setGameId(appListBean.getId());
								top4ViewBean.setScore(appListBean.getScore());
								top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
								cardViewBean.setTop1ViewBean(top4ViewBean);
							} else if (j == 1) {
								Top4ViewBean top4ViewBean = new Top4ViewBean();
								top4ViewBean.setName(appListBean.getName());
								top4ViewBean.setDescribe(appListBean.getSingleDescribe());
								top4ViewBean.setPackageName(appListBean.getPackageName());
								top4ViewBean.setLogoUrl(appListBean.getIcon());
								top4ViewBean.setGameId(appListBean.getId());
								top4ViewBean.setScore(appListBean.getScore());
								top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
								cardViewBean.setTop2ViewBean(top4ViewBean);
							} else if (j == 2) {
								Top4ViewBean top4ViewBean = new Top4ViewBean();
								top4ViewBean.setName(appListBean.getName());
								top4ViewBean.setDescribe(appListBean.getSingleDescribe());
								top4ViewBean.setPackageName(appListBean.getPackageName());
								top4ViewBean.setLogoUrl(appListBean.getIcon());
								top4ViewBean.setGameId(appListBean.getId());
								top4ViewBean.setScore(appListBean.getScore());
								top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
								cardViewBean.setTop3ViewBean(top4ViewBean);
							} else {
								Top4ViewBean top4ViewBean = new Top4ViewBean();
								top4ViewBean.setName(appListBean.getName());
								top4ViewBean.setDescribe(appListBean.getSingleDescribe());
								top4ViewBean.setPackageName(appListBean.getPackageName());
								top4ViewBean.setLogoUrl(appListBean.getIcon());
								top4ViewBean.setGameId(appListBean.getId());
								top4ViewBean.setScore(appListBean.getScore());
								top4ViewBean.setDownloadUrl(appListBean.getDownloadUrl());
								cardViewBean.setTop4ViewBean(top4ViewBean);
							}
						}
					}
					// A topic card is added even when its app list is null or empty.
					list.add(cardViewBean);
				}
			}
		}
		topicViewBean.setCardWithVMoreViewBeans(list);
		return topicViewBean;
	}

	/**
	 * 批量安装列表数据转换
	 */
	public static List<BatchInstallViewBean> batchInstallBean2BatchInstallBean(BatchInstallBean bean) {
		// A failed response returns an empty list.
		List<BatchInstallViewBean> list = new ArrayList<>();
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return list;
		}
		// 数据有效时转化数据
		else {
			List<BatchInstallBean.DataBean.ListBean> listBeen = bean.getData().getList();
			if (listBeen != null && listBeen.size() > 0) {
				for (BatchInstallBean.DataBean.ListBean listBean : listBeen) {
					BatchInstallViewBean batchInstallViewBean = new BatchInstallViewBean();
					batchInstallViewBean.setDescribe(listBean.getSingleDescribe());
					batchInstallViewBean.setDownloadUrl(listBean.getDownloadUrl());
					batchInstallViewBean.setGameId(listBean.getId());
					batchInstallViewBean.setLogoUrl(listBean.getIcon());
					batchInstallViewBean.setName(listBean.getName());
					batchInstallViewBean.setPackageName(listBean.getPackageName());
					// Every entry starts with checked set to true, so all items in a new batch
					// list are initially selected.
					batchInstallViewBean.setChecked(true);
					list.add(batchInstallViewBean);
				}
			}
		}
		return list;
	}

	/**
	 * 专题详情数据转换
	 */
	public static TopicDetailViewBean TopicDetailBean2TopicDetailViewBean(TopicDetailBean bean) {
		// Null for a null or failed response. With code 0 but no data, an empty bean is returned.
		TopicDetailViewBean topicDetailViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return topicDetailViewBean;
		}
		// 数据有效时转化数据
		else {
			topicDetailViewBean = new TopicDetailViewBean();
			TopicDetailBean.DataBean dataBeans = bean.getData();
			if (dataBeans != null) {
				// 大图url
				topicDetailViewBean.setLargeImage(dataBeans.getBgLargeImg());

				// 专题描述
				topicDetailViewBean.setTopicDescribe(dataBeans.getIntroduction());
				// 专题subTitle
				topicDetailViewBean.setTopicSubTitle(dataBeans.getSubtitle());
				// 专题名字
				topicDetailViewBean.setTopicName(dataBeans.getTitle());

				// 专题标题
				topicDetailViewBean.setTopicTitle(dataBeans.getTitle());

				// The topic title above fills both the name and the title field. The apps below
				// become type-6 logo cards in response order.
				List<TopicDetailBean.DataBean.AppListBean> appListBeanList = dataBeans.getAppList();

				// cardWithVLogoViewBean
				List<CardWithVLogoViewBean> cardWithVLogoViewBeanList = new ArrayList<>();
				if (appListBeanList != null && appListBeanList.size() > 0) {
					for (TopicDetailBean.DataBean.AppListBean appListBean : appListBeanList) {
						CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
						cardWithVLogoViewBean.setCardType(6);
						cardWithVLogoViewBean.setDescribe(appListBean.getSingleDescribe());
						cardWithVLogoViewBean.setDownloadUrl(appListBean.getDownloadUrl());
						cardWithVLogoViewBean.setGameId(appListBean.getId());
						cardWithVLogoViewBean.setLogoUrl(appListBean.getIcon());
						cardWithVLogoViewBean.setName(appListBean.getName());
						cardWithVLogoViewBean.setPackageName(appListBean.getPackageName());
						cardWithVLogoViewBean.setScore(appListBean.getScore());
						cardWithVLogoViewBeanList.add(cardWithVLogoViewBean);
					}
				}
				// The card list is always attached once data is present, possibly empty.
				topicDetailViewBean.setCardWithVLogoViewBeanList(cardWithVLogoViewBeanList);
			}
		}
		return topicDetailViewBean;
	}

	/**
	 * 搜索默认推荐转化（热门应用、热门游戏）
	 */
	public static SearchDefaultRecommendViewBean SearchDefaultRecommendBean2SearchDefaultRecommendViewBean(SearchDefaultRecommendBean bean) {
		// Null for a null or failed response; callers must check before reading the two sections.
		SearchDefaultRecommendViewBean searchDefaultRecommendViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return searchDefaultRecommendViewBean;
		}
		// 数据有效时转化数据
		else {
			searchDefaultRecommendViewBean = new SearchDefaultRecommendViewBean();
			// 热门应用
			List<SearchDefaultRecommendBean.DataBean.AppListBean> appListBeen = bean.getData().getAppList();
			// getData() is called once per section without a null check. A section is attached
			// only when its list has entries, and its title is a fixed text, not one from the
			// server.
			if (appListBeen != null && appListBeen.size() > 0) {
				SearchDefaultHotAppViewBean hotAppViewBean = new SearchDefaultHotAppViewBean();
				hotAppViewBean.setTitle("热门应用");
				List<CardWithHLogoViewBean> cardWithHLogoViewBeans = new ArrayList<>();
				for (SearchDefaultRecommendBean.DataBean.AppListBean appListBean : appListBeen) {
					CardWithHLogoViewBean cardWithHLogoViewBean = new CardWithHLogoViewBean();
					// Both hot sections use type-7 cards with a score.
					cardWithHLogoViewBean.setCardType(7);
					cardWithHLogoViewBean.setDescribe(appListBean.getSingleDescribe());
					cardWithHLogoViewBean.setDownloadUrl(appListBean.getDownloadUrl());
					cardWithHLogoViewBean.setGameId(appListBean.getId());
					cardWithHLogoViewBean.setLogoUrl(appListBean.getIcon());
					cardWithHLogoViewBean.setName(appListBean.getName());
					cardWithHLogoViewBean.setPackageName(appListBean.getPackageName());
					cardWithHLogoViewBean.setScore(appListBean.getScore());
					cardWithHLogoViewBeans.add(cardWithHLogoViewBean);
				}
				hotAppViewBean.setCardWithHLogoViewBeans(cardWithHLogoViewBeans);
				searchDefaultRecommendViewBean.setSearchDefaultHotAppViewBean(hotAppViewBean);
			}
			// 热门游戏
			List<SearchDefaultRecommendBean.DataBean.GameListBean> gameListBeen = bean.getData().getGameList();
			// Hot games are mapped exactly like hot apps; only the source list and the fixed title
			// differ.
			if (gameListBeen != null && gameListBeen.size() > 0) {
				SearchDefaultHotGameViewBean hotGameViewBean = new SearchDefaultHotGameViewBean();
				hotGameViewBean.setTitle("热门游戏");
				List<CardWithHLogoViewBean> cardWithHLogoViewBeans = new ArrayList<>();
				for (SearchDefaultRecommendBean.DataBean.GameListBean gameListBean : gameListBeen) {
					CardWithHLogoViewBean cardWithHLogoViewBean = new CardWithHLogoViewBean();
					cardWithHLogoViewBean.setCardType(7);
					cardWithHLogoViewBean.setDescribe(gameListBean.getSingleDescribe());
					cardWithHLogoViewBean.setDownloadUrl(gameListBean.getDownloadUrl());
					cardWithHLogoViewBean.setGameId(gameListBean.getId());
					cardWithHLogoViewBean.setLogoUrl(gameListBean.getIcon());
					cardWithHLogoViewBean.setName(gameListBean.getName());
					cardWithHLogoViewBean.setPackageName(gameListBean.getPackageName());
					cardWithHLogoViewBean.setScore(gameListBean.getScore());
					cardWithHLogoViewBeans.add(cardWithHLogoViewBean);
				}
				hotGameViewBean.setCardWithHLogoViewBeans(cardWithHLogoViewBeans);
				searchDefaultRecommendViewBean.setSearchDefaultHotGameViewBean(hotGameViewBean);
			}
		}
		return searchDefaultRecommendViewBean;
	}

	/**
	 * 搜索结果转化
	 */
	public static SearchResultViewBean SearchResultBean2SearchResultViewBean(SearchResultBean bean) {
		// Null for a null or failed response.
		SearchResultViewBean searchResultViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return searchResultViewBean;
		}
		// 数据有效时转化数据
		else {
			searchResultViewBean = new SearchResultViewBean();
			SearchResultBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				SearchResultBean.DataBean.OfficialBean officialBean = dataBean.getOfficial();
				SearchResultBean.DataBean.OtherBean otherBean = dataBean.getOther();
				// 官方版本，只取第一个
				if (officialBean != null) {
					List<SearchResultBean.DataBean.OfficialBean.AppListBeanX> appListBeanXES = officialBean.getAppList();
					// Only the first official entry is used: three official hits yield one
					// OfficialViewBean built from index 0. It has card type 8, download count and
					// package size.
					if (appListBeanXES != null && appListBeanXES.size() > 0) {
						SearchResultBean.DataBean.OfficialBean.AppListBeanX appListBeanX = appListBeanXES.get(0);
						OfficialViewBean officialViewBean = new OfficialViewBean();
						officialViewBean.setCardType(8);
						officialViewBean.setDescribe(appListBeanX.getSingleDescribe());
						officialViewBean.setDownloadUrl(appListBeanX.getDownloadUrl());
						officialViewBean.setGameId(appListBeanX.getId());
						officialViewBean.setLogoUrl(appListBeanX.getIcon());
						officialViewBean.setName(appListBeanX.getName());
						officialViewBean.setPackageName(appListBeanX.getPackageName());
						officialViewBean.setScore(appListBeanX.getScore());
						officialViewBean.setDownloadCount(appListBeanX.getDownloadTimes());
						officialViewBean.setApkSize(appListBeanX.getAppSize());
						searchResultViewBean.setOfficialViewBean(officialViewBean);
					}
				}
				// 其他渠道版本
				if (otherBean != null) {
					// The other-channel section is attached whenever its object exists, even with
					// an empty title and list.
					MoreChannelGameViewBean moreChannelGameViewBean = new MoreChannelGameViewBean();
					List<SearchResultBean.DataBean.OtherBean.AppListBean> appListBeen = otherBean.getAppList();
					String title = otherBean.getTitle();
					if (!StringUtils.isEmpty(title)) {
						moreChannelGameViewBean.setTitle(title);
					}
					if (appListBeen != null && appListBeen.size() > 0) {
						List<CardWithVLogoViewBean> cardWithVLogoViewBeans = new ArrayList<>();
						for (SearchResultBean.DataBean.OtherBean.AppListBean appListBean : appListBeen) {
							CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
							// Other-channel results are type-6 logo cards with a score, in
							// response order.
							cardWithVLogoViewBean.setCardType(6);
							cardWithVLogoViewBean.setScore(appListBean.getScore());
							cardWithVLogoViewBean.setDescribe(appListBean.getSingleDescribe());
							cardWithVLogoViewBean.setDownloadUrl(appListBean.getDownloadUrl());
							cardWithVLogoViewBean.setGameId(appListBean.getId());
							cardWithVLogoViewBean.setLogoUrl(appListBean.getIcon());
							cardWithVLogoViewBean.setName(appListBean.getName());
							cardWithVLogoViewBean.setPackageName(appListBean.getPackageName());
							cardWithVLogoViewBeans.add(cardWithVLogoViewBean);
						}
						moreChannelGameViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeans);
					}
					searchResultViewBean.setMoreChannelGameViewBean(moreChannelGameViewBean);
				}
			}
		}
		return searchResultViewBean;
	}

	/**
	 * 搜索结果推荐转化
	 */
	public static SearchResultRecommendViewBean SearchResultRecommendBean2SearchResultRecommendViewBean(SearchResultRecommendBean bean) {
		// Null for a null or failed response. With code 0 but no data, an empty bean is returned.
		SearchResultRecommendViewBean searchResultRecommendViewBean = null;
		// 数据有效性判断
		if (bean == null || bean.getCode() != 0) {
			return searchResultRecommendViewBean;
		}
		// 数据有效时转化数据
		else {
			searchResultRecommendViewBean = new SearchResultRecommendViewBean();
			SearchResultRecommendBean.DataBean dataBean = bean.getData();
			if (dataBean != null) {
				// 精选游戏
				SearchResultRecommendBean.DataBean.GoodGameBean goodGameBean = dataBean.getGoodGame();
				// The good-game section uses type-1 image cards, mapped like the good-game section
				// of the choice page but without game type.
				if (goodGameBean != null) {
					GoodGameViewBean goodGameViewBean = new GoodGameViewBean();
					String title = goodGameBean.getTitle();
					List<SearchResultRecommendBean.DataBean.GoodGameBean.ListBeanX> listBeanXES = goodGameBean.getList();
					if (!StringUtils.isEmpty(title)) {
						goodGameViewBean.setTitle(title);
					}
					if (listBeanXES != null && listBeanXES.size() > 0) {
						List<CardWithImageViewBean> cardViewBeans = new ArrayList<>();
						for (SearchResultRecommendBean.DataBean.GoodGameBean.ListBeanX listBeanX : listBeanXES) {
							CardWithImageViewBean cardViewBean = new CardWithImageViewBean();
							// 设置每个卡片的信息
							cardViewBean.setDescribe(listBeanX.getSingleDescribe());
							cardViewBean.setRecommendDescribe(listBeanX.getRecommendInfo());
							cardViewBean.setDownloadUrl(listBeanX.getDownloadUrl());
							cardViewBean.setGameId(listBeanX.getId());
							cardViewBean.setImageUrl(listBeanX.getBgImage());
							cardViewBean.setScore(listBeanX.getScore());
							cardViewBean.setLogoUrl(listBeanX.getIcon());
							cardViewBean.setName(listBeanX.getName());
							cardViewBean.setPackageName(listBeanX.getPackageName());
							cardViewBean.setCardType(1);
							cardViewBeans.add(cardViewBean);
						}
						goodGameViewBean.setCardWithImageViewBeans(cardViewBeans);
					}
					searchResultRecommendViewBean.setGoodGameViewBean(goodGameViewBean);
				}
				// 飙升游戏
				SearchResultRecommendBean.DataBean.FastUpBean fastUpBean = dataBean.getFastUp();
				// The fast-rising section uses type-6 logo cards, and its title is applied only
				// when non-empty.
				if (fastUpBean != null) {
					SoarGameViewBean soarGameViewBean = new SoarGameViewBean();
					String title = fastUpBean.getTitle();
					List<SearchResultRecommendBean.DataBean.FastUpBean.ListBean> listBeen = fastUpBean.getList();
					if (!StringUtils.isEmpty(title)) {
						soarGameViewBean.setTitle(title);
					}
					if (listBeen != null && listBeen.size() > 0) {
						ArrayList<CardWithVLogoViewBean> cardWithVLogoViewBeens = new ArrayList<>();
						for (SearchResultRecommendBean.DataBean.FastUpBean.ListBean listBean : listBeen) {
							CardWithVLogoViewBean cardWithVLogoViewBean = new CardWithVLogoViewBean();
							cardWithVLogoViewBean.setCardType(6);
							cardWithVLogoViewBean.setDescribe(listBean.getSingleDescribe());
							cardWithVLogoViewBean.setDownloadUrl(listBean.getDownloadUrl());
							cardWithVLogoViewBean.setGameId(listBean.getId());
							cardWithVLogoViewBean.setLogoUrl(listBean.getIcon());
							cardWithVLogoViewBean.setName(listBean.getName());
							cardWithVLogoViewBean.setPackageName(listBean.getPackageName());
							cardWithVLogoViewBean.setScore(listBean.getScore());
							cardWithVLogoViewBeens.add(cardWithVLogoViewBean);
						}
						soarGameViewBean.setCardWithVLogoViewBeans(cardWithVLogoViewBeens);
					}
					searchResultRecommendViewBean.setSoarGameViewBean(soarGameViewBean);
				}
			}
		}
		return searchResultRecommendViewBean;
	}
}
