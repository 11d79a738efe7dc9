/*
 * Holds one page response as a tree of plain mutable objects: a wrapper with a numeric code, a
 * message and a DataBean payload, which holds eleven section objects that are each set or left
 * null on their own. Each section pairs a title with a list of items, and the items come in three
 * shapes: a thirteen-field banner-style item used by ActivityBean and BannerBean, a
 * seventeen-field app-style item used by eight sections and by the app list nested in each topic
 * entry, and a topic entry that carries such an app list. Every field is public and also has a
 * one-line getter and setter, so reading or writing either way touches the same storage; no method
 * validates, copies or derives anything. Reading a leaf value means walking ChoiceBean, DataBean,
 * a section, its list and an item, and every reference on that path stays null until something
 * assigns it.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

import java.util.List;

/**
 * 精选页数据
 */
public class ChoiceBean {

    /**
     * Stays 0 until something assigns it, because an int field has no null state, so a caller
     * cannot tell a response that carried 0 from one whose code was never filled in. Nothing in
     * this class compares the value with anything, so any meaning of particular codes is decided
     * by whoever reads it.
     */
    public int code;
    /**
     * Root of every section, and null until assigned. A lookup such as
     * getData().getBanner().getList() dereferences a chain in which each link can be null, so a
     * reader must check data, then the section, then the list, before indexing into it.
     */
    public DataBean data;
    /**
     * Carried alongside code and never inspected by this class; as a reference field it starts out
     * null.
     */
    public String message;

    /**
     * Getters and the public fields read the same storage, so getCode() and reading code directly
     * return the same value; the same holds for every accessor pair in this file.
     */
    public int getCode() {
        return code;
    }

    /**
     * Hands back the stored DataBean itself rather than a copy, so a change a caller makes to the
     * returned object is visible to every other holder of this ChoiceBean.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Accepts any int, negative values included, and overwrites the previous value without keeping
     * it.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the reference only: code that fetched the old DataBean earlier keeps pointing at
     * that old object, and passing null makes getData() return null afterwards. The field is
     * neither volatile nor guarded by a lock, so a value set on one thread is only guaranteed
     * visible to another after a happens-before link such as a shared lock or a handoff through a
     * concurrent queue.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the response: eleven section references, each set or left null independently, so
     * a missing section does not affect the others. Because the class is static it can be built
     * with new ChoiceBean.DataBean() without an enclosing ChoiceBean, and its implicit no-argument
     * constructor leaves every section null.
     */
    public static class DataBean {

        /**
         * Section fields begin with a capital letter while their accessors are getActivity and
         * setActivity. Anything that matches by field name sees Activity, while anything that
         * derives property names from the accessors under the JavaBeans rule sees activity, so a
         * rename has to keep both spellings in mind.
         */
        public ActivityBean Activity;
        /**
         * App-style section; its item class has the same seventeen fields as the items of
         * DailyChoice, FastUp, GoodGame, HighEvaluate, HighScore, NewGame and Video.
         */
        public AmwayBean Amway;
        /**
         * Banner-style section; its item type has the same thirteen fields as the Activity item
         * type, but the two classes are distinct, so a list typed for one cannot be assigned to
         * the other.
         */
        public BannerBean Banner;
        /**
         * App-style section whose item class is the one named plain ListBean; every other
         * section's item type carries a run of X letters, and picking a class by counting those
         * letters is easy to get wrong.
         */
        public DailyChoiceBean DailyChoice;
        /**
         * App-style section laid out like Amway, with its own item class.
         */
        public FastUpBean FastUp;
        /**
         * App-style section; its entries are a separate class from those of the other seven
         * app-style sections despite identical fields.
         */
        public GoodGameBean GoodGame;
        /**
         * App-style section with the same title-and-list layout as the others.
         */
        public HighEvaluateBean HighEvaluate;
        /**
         * App-style section; the list keeps whatever order it was given, since nothing here sorts
         * by score.
         */
        public HighScoreBean HighScore;
        /**
         * App-style section; as with the others, nothing here filters or orders its entries.
         */
        public NewGameBean NewGame;
        /**
         * The only section with two levels of lists: each topic entry carries its own appList of
         * app-style entries, so reaching an app's fields takes two list lookups instead of one.
         */
        public TopicBean Topic;
        /**
         * App-style section; its entries carry the same video fields as every other app-style
         * item, and nothing here requires them to be set.
         */
        public VideoBean Video;

        /**
         * Every section getter returns the stored reference or null, never a default object, so
         * each result must be checked before use.
         */
        public ActivityBean getActivity() {
            return Activity;
        }

        public AmwayBean getAmway() {
            return Amway;
        }

        public BannerBean getBanner() {
            return Banner;
        }

        public DailyChoiceBean getDailyChoice() {
            return DailyChoice;
        }

        public FastUpBean getFastUp() {
            return FastUp;
        }

        public GoodGameBean getGoodGame() {
            return GoodGame;
        }

        public HighEvaluateBean getHighEvaluate() {
            return HighEvaluate;
        }

        public HighScoreBean getHighScore() {
            return HighScore;
        }

        public NewGameBean getNewGame() {
            return NewGame;
        }

        public TopicBean getTopic() {
            return Topic;
        }

        public VideoBean getVideo() {
            return Video;
        }

        /**
         * Section setters take any reference, null included, and store it as given; a section
         * object assigned to two DataBean instances is shared, so a change made through one shows
         * in the other.
         */
        public void setActivity(ActivityBean Activity) {
            this.Activity = Activity;
        }

        public void setAmway(AmwayBean Amway) {
            this.Amway = Amway;
        }

        public void setBanner(BannerBean Banner) {
            this.Banner = Banner;
        }

        public void setDailyChoice(DailyChoiceBean DailyChoice) {
            this.DailyChoice = DailyChoice;
        }

        public void setFastUp(FastUpBean FastUp) {
            this.FastUp = FastUp;
        }

        public void setGoodGame(GoodGameBean GoodGame) {
            this.GoodGame = GoodGame;
        }

        public void setHighEvaluate(HighEvaluateBean HighEvaluate) {
            this.HighEvaluate = HighEvaluate;
        }

        public void setHighScore(HighScoreBean HighScore) {
            this.HighScore = HighScore;
        }

        public void setNewGame(NewGameBean NewGame) {
            this.NewGame = NewGame;
        }

        public void setTopic(TopicBean Topic) {
            this.Topic = Topic;
        }

        public void setVideo(VideoBean Video) {
            this.Video = Video;
        }

        /**
         * A title plus a list of banner-style items. A null list and an empty list are different
         * states: the first means nothing was assigned, the second means a list with no entries
         * was assigned, and code that only calls isEmpty() throws a NullPointerException on the
         * first.
         */
        public static class ActivityBean {

            /**
             * Section heading; each section class has its own title field, and the topic entries
             * further down carry a separate title of their own.
             */
            public String title;
            public List<ListBeanXXXXXXX> list;

            /**
             * Returns the live list, so adding or removing entries through the result changes this
             * section directly; whether such calls succeed depends on the List implementation that
             * was assigned.
             */
            public List<ListBeanXXXXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Keeps the caller's list, not a snapshot: a list assigned here and later cleared by
             * the caller leaves this section empty too.
             */
            public void setList(List<ListBeanXXXXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Banner-style item with thirteen fields, matching BannerBean.ListBeanXXX field for
             * field. Java treats the two as unrelated types, so moving an entry between the
             * Activity and Banner sections means creating the other type and copying all thirteen
             * values; a field added to only one of them makes the pair diverge.
             */
            public static class ListBeanXXXXXXX {

                /**
                 * Separate from the section's title: one heading per section, one bannerTitle per
                 * entry.
                 */
                public String bannerTitle;
                /**
                 * An int with no null state, so 0 is both the default and a possible real value;
                 * code that branches on it cannot tell an unset entry from one that carried 0.
                 */
                public int bannerType;
                /**
                 * Stored as a plain string; nothing here checks that it parses as an address, so a
                 * malformed value only surfaces where it is opened.
                 */
                public String clickUrl;
                public String contentUrl;
                /**
                 * Banner entries name their picture coverImage, while app-style entries use
                 * bgImage and videoCoverImage instead, so code handling both shapes must pick the
                 * field per shape.
                 */
                public String coverImage;
                public String downloadUrl;
                /**
                 * Kept apart from id further down: one entry carries two numbers, and nothing here
                 * ties them together or checks that either is positive.
                 */
                public int gameId;
                /**
                 * Also present in every app-style item, always as an int whose unset value is 0.
                 */
                public int gameSubscribe;
                public String icon;
                public int id;
                /**
                 * Another int selector left at 0 when unset; this class lists no allowed values
                 * and checks none.
                 */
                public int openType;
                /**
                 * One of the six fields both item shapes share, together with downloadUrl,
                 * gameSubscribe, icon, id and singleDescribe.
                 */
                public String packageName;
                public String singleDescribe;

                public String getBannerTitle() {
                    return bannerTitle;
                }

                public int getBannerType() {
                    return bannerType;
                }

                public String getClickUrl() {
                    return clickUrl;
                }

                public String getContentUrl() {
                    return contentUrl;
                }

                public String getCoverImage() {
                    return coverImage;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameId() {
                    return gameId;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public int getOpenType() {
                    return openType;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public void setBannerTitle(String bannerTitle) {
                    this.bannerTitle = bannerTitle;
                }

                /**
                 * Stores any int without a range check, so a negative or unrecognised value passes
                 * through unchanged.
                 */
                public void setBannerType(int bannerType) {
                    this.bannerType = bannerType;
                }

                public void setClickUrl(String clickUrl) {
                    this.clickUrl = clickUrl;
                }

                public void setContentUrl(String contentUrl) {
                    this.contentUrl = contentUrl;
                }

                public void setCoverImage(String coverImage) {
                    this.coverImage = coverImage;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOpenType(int openType) {
                    this.openType = openType;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }
            }
        }

        /**
         * Title plus a list of app-style items. Its layout matches the other seven app-style
         * sections, yet each uses its own item class, so code written for this list needs a
         * separate version or a conversion for each of the others.
         */
        public static class AmwayBean {

            public String title;
            public List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Stores the given list reference; passing null returns the section to its unassigned
             * state, which getList() then reports as null.
             */
            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * App-style item with seventeen fields. Six of them, downloadUrl, gameSubscribe, icon,
             * id, packageName and singleDescribe, also appear in the banner-style items, but since
             * no item class extends anything besides Object, reading those six from both shapes
             * still needs separate code per class.
             */
            public static class ListBeanXX {

                /**
                 * An int, so the largest size it can hold is 2147483647; a larger number must be
                 * narrowed before it is stored here, and negative values are accepted as they are.
                 */
                public int appSize;
                public String bgImage;
                public int channelType;
                /**
                 * Same int range as appSize; a count beyond 2147483647 cannot be represented, and
                 * adding past that limit wraps, for example 2147483647 + 1 gives -2147483648.
                 */
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                /**
                 * A float keeps about seven significant digits, so 8.7 is stored as
                 * 8.69999980926513671875; comparing getScore() with the double literal 8.7 using
                 * == is false, while comparing with 8.7f is true. Format for display or compare
                 * with a tolerance.
                 */
                public float score;
                public String singleDescribe;
                /**
                 * An int left at 0 when unset; its values are not interpreted anywhere in this
                 * class.
                 */
                public int source;
                /**
                 * Being an int, it orders 10 above 9, which a string field would not, since "10"
                 * sorts before "9" character by character.
                 */
                public int versionCode;
                /**
                 * Independent of videoUrl: either can be set while the other is null, so a reader
                 * that shows the cover cannot assume a video address exists.
                 */
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                /**
                 * Takes any int, so a negative size is stored as given.
                 */
                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                /**
                 * Accepts NaN and infinities as well as ordinary values. A NaN score is not equal
                 * to itself, so score == score is false for it; Float.compare treats NaN as larger
                 * than every other value, which places such entries last in an ascending sort.
                 */
                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                /**
                 * Overwrites without comparing to the previous value, so a lower versionCode can
                 * replace a higher one.
                 */
                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * Banner-style section built exactly like ActivityBean: a title and a list of
         * thirteen-field entries whose type is separate from Activity's.
         */
        public static class BannerBean {

            public String title;
            public List<ListBeanXXX> list;

            public List<ListBeanXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Same thirteen fields as ActivityBean.ListBeanXXXXXXX; keep the two in step when a
             * field is added, or an entry read from one section will lack data that the other
             * carries.
             */
            public static class ListBeanXXX {

                public String bannerTitle;
                public int bannerType;
                public String clickUrl;
                public String contentUrl;
                public String coverImage;
                public String downloadUrl;
                /**
                 * As in the Activity entries, gameId and id sit side by side with no rule linking
                 * them.
                 */
                public int gameId;
                public int gameSubscribe;
                public String icon;
                public int id;
                public int openType;
                public String packageName;
                public String singleDescribe;

                public String getBannerTitle() {
                    return bannerTitle;
                }

                public int getBannerType() {
                    return bannerType;
                }

                public String getClickUrl() {
                    return clickUrl;
                }

                public String getContentUrl() {
                    return contentUrl;
                }

                public String getCoverImage() {
                    return coverImage;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameId() {
                    return gameId;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public int getOpenType() {
                    return openType;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public void setBannerTitle(String bannerTitle) {
                    this.bannerTitle = bannerTitle;
                }

                public void setBannerType(int bannerType) {
                    this.bannerType = bannerType;
                }

                public void setClickUrl(String clickUrl) {
                    this.clickUrl = clickUrl;
                }

                public void setContentUrl(String contentUrl) {
                    this.contentUrl = contentUrl;
                }

                public void setCoverImage(String coverImage) {
                    this.coverImage = coverImage;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOpenType(int openType) {
                    this.openType = openType;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }
            }
        }

        /**
         * App-style section with the same title-and-list layout as AmwayBean.
         */
        public static class FastUpBean {

            public String title;
            public List<ListBeanXXXXXX> list;

            public List<ListBeanXXXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Seventeen-field app item identical in fields to AmwayBean.ListBeanXX; values can be
             * copied across field by field, but a cast between them fails because neither class
             * extends the other.
             */
            public static class ListBeanXXXXXX {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * App-style section; its list holds entries in the order they were assigned.
         */
        public static class GoodGameBean {

            public String title;
            public List<ListBeanXXXXXXXX> list;

            public List<ListBeanXXXXXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXXXXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Another seventeen-field app item; its getters return raw field values, so a score of
             * 0.0 may mean either a real zero or an unset value.
             */
            public static class ListBeanXXXXXXXX {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * App-style section; like the rest, it stores its list without filtering entries or
         * checking for duplicates, so the same id can appear twice.
         */
        public static class HighEvaluateBean {

            public String title;
            public List<ListBeanXXXXX> list;

            public List<ListBeanXXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Seventeen-field app item; a null name or icon is stored as given, so display code
             * has to supply its own fallback.
             */
            public static class ListBeanXXXXX {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * Holds the list in the order it was assigned; nothing here sorts by score or any other
         * field, so a caller needing an order must sort, for example by comparing getScore()
         * values with Float.compare.
         */
        public static class HighScoreBean {

            public String title;
            public List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Seventeen-field app item identical in fields to the other app-style items but a
             * separate class from each of them.
             */
            public static class ListBeanX {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * App-style section; nothing here orders entries by versionCode or any other field.
         */
        public static class NewGameBean {

            public String title;
            public List<ListBeanXXXXXXXXXX> list;

            public List<ListBeanXXXXXXXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXXXXXXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Seventeen-field app item; all int fields default to 0 and all string fields to null
             * until set.
             */
            public static class ListBeanXXXXXXXXXX {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * Title plus a list of topic entries, each with a nested app list. Reaching one app's
         * score walks getData(), getTopic(), getList(), get(i), getAppList(), get(j) and
         * getScore(): four references that can be null and two indexes that must be below their
         * list sizes, for example get(0) on an empty appList throws IndexOutOfBoundsException.
         */
        public static class TopicBean {

            public String title;
            public List<ListBeanXXXXXXXXX> list;

            public List<ListBeanXXXXXXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXXXXXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Topic entry: display fields plus an appList. Its title is its own field, separate
             * from TopicBean.title, and a static nested class has no access to the enclosing
             * section's fields, so each entry must carry whatever heading it shows.
             */
            public static class ListBeanXXXXXXXXX {

                /**
                 * Kept as a string and never parsed here; converting it to a colour happens, if at
                 * all, where it is used, and a malformed value fails there.
                 */
                public String bgColor;
                /**
                 * Two image strings held separately; either may be null while the other is set.
                 */
                public String bgLargeImg;
                public String bgSmallImg;
                /**
                 * Topic id, separate from the ids of the apps in appList; both are plain ints and
                 * nothing links them.
                 */
                public int id;
                public String introduction;
                public String subtitle;
                public String title;
                /**
                 * A topic with a null appList and one with an empty list are different states, as
                 * with the section lists.
                 */
                public List<AppListBean> appList;

                /**
                 * Returns the live nested list, so changes through it alter this topic entry and
                 * any other holder of the same list.
                 */
                public List<AppListBean> getAppList() {
                    return appList;
                }

                public String getBgColor() {
                    return bgColor;
                }

                public String getBgLargeImg() {
                    return bgLargeImg;
                }

                public String getBgSmallImg() {
                    return bgSmallImg;
                }

                public int getId() {
                    return id;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * Stores the list as given; two topics assigned the same list instance share it,
                 * so editing one topic's apps edits the other's.
                 */
                public void setAppList(List<AppListBean> appList) {
                    this.appList = appList;
                }

                public void setBgColor(String bgColor) {
                    this.bgColor = bgColor;
                }

                public void setBgLargeImg(String bgLargeImg) {
                    this.bgLargeImg = bgLargeImg;
                }

                public void setBgSmallImg(String bgSmallImg) {
                    this.bgSmallImg = bgSmallImg;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Same seventeen fields as the section-level app items but nested one level deeper
                 * inside a topic entry; it is yet another distinct class, so helpers written for
                 * those items do not accept it.
                 */
                public static class AppListBean {

                    public int appSize;
                    public String bgImage;
                    public int channelType;
                    public int downloadTimes;
                    public String downloadUrl;
                    public int gameSubscribe;
                    public String icon;
                    public int id;
                    public String name;
                    public String packageName;
                    public String recommendInfo;
                    public float score;
                    public String singleDescribe;
                    public int source;
                    public int versionCode;
                    public String videoCoverImage;
                    public String videoUrl;

                    public int getAppSize() {
                        return appSize;
                    }

                    public String getBgImage() {
                        return bgImage;
                    }

                    public int getChannelType() {
                        return channelType;
                    }

                    public int getDownloadTimes() {
                        return downloadTimes;
                    }

                    public String getDownloadUrl() {
                        return downloadUrl;
                    }

                    public int getGameSubscribe() {
                        return gameSubscribe;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPackageName() {
                        return packageName;
                    }

                    public String getRecommendInfo() {
                        return recommendInfo;
                    }

                    public float getScore() {
                        return score;
                    }

                    public String getSingleDescribe() {
                        return singleDescribe;
                    }

                    public int getSource() {
                        return source;
                    }

                    public int getVersionCode() {
                        return versionCode;
                    }

                    public String getVideoCoverImage() {
                        return videoCoverImage;
                    }

                    public String getVideoUrl() {
                        return videoUrl;
                    }

                    public void setAppSize(int appSize) {
                        this.appSize = appSize;
                    }

                    public void setBgImage(String bgImage) {
                        this.bgImage = bgImage;
                    }

                    public void setChannelType(int channelType) {
                        this.channelType = channelType;
                    }

                    public void setDownloadTimes(int downloadTimes) {
                        this.downloadTimes = downloadTimes;
                    }

                    public void setDownloadUrl(String downloadUrl) {
                        this.downloadUrl = downloadUrl;
                    }

                    public void setGameSubscribe(int gameSubscribe) {
                        this.gameSubscribe = gameSubscribe;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPackageName(String packageName) {
                        this.packageName = packageName;
                    }

                    public void setRecommendInfo(String recommendInfo) {
                        this.recommendInfo = recommendInfo;
                    }

                    public void setScore(float score) {
                        this.score = score;
                    }

                    public void setSingleDescribe(String singleDescribe) {
                        this.singleDescribe = singleDescribe;
                    }

                    public void setSource(int source) {
                        this.source = source;
                    }

                    public void setVersionCode(int versionCode) {
                        this.versionCode = versionCode;
                    }

                    public void setVideoCoverImage(String videoCoverImage) {
                        this.videoCoverImage = videoCoverImage;
                    }

                    public void setVideoUrl(String videoUrl) {
                        this.videoUrl = videoUrl;
                    }
                }
            }
        }

        /**
         * App-style section whose element type is the unsuffixed ListBean; inside this file that
         * simple name refers only to this nested class.
         */
        public static class DailyChoiceBean {

            public String title;
            public List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Seventeen-field app item, identical in fields to the other app-style items.
             */
            public static class ListBean {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                /**
                 * Stores the float unchanged, including NaN, so a caller that needs a bounded
                 * score must clamp it itself.
                 */
                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }

        /**
         * App-style section; nothing here checks that its entries carry a video address.
         */
        public static class VideoBean {

            public String title;
            public List<ListBeanXXXX> list;

            public List<ListBeanXXXX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public void setList(List<ListBeanXXXX> list) {
                this.list = list;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Seventeen-field app item with the same layout as every other app-style item.
             */
            public static class ListBeanXXXX {

                public int appSize;
                public String bgImage;
                public int channelType;
                public int downloadTimes;
                public String downloadUrl;
                public int gameSubscribe;
                public String icon;
                public int id;
                public String name;
                public String packageName;
                public String recommendInfo;
                public float score;
                public String singleDescribe;
                public int source;
                public int versionCode;
                /**
                 * An ordinary nullable string here as in the other app items; check it for null
                 * before opening it.
                 */
                public String videoCoverImage;
                public String videoUrl;

                public int getAppSize() {
                    return appSize;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getChannelType() {
                    return channelType;
                }

                public int getDownloadTimes() {
                    return downloadTimes;
                }

                public String getDownloadUrl() {
                    return downloadUrl;
                }

                public int getGameSubscribe() {
                    return gameSubscribe;
                }

                public String getIcon() {
                    return icon;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getRecommendInfo() {
                    return recommendInfo;
                }

                public float getScore() {
                    return score;
                }

                public String getSingleDescribe() {
                    return singleDescribe;
                }

                public int getSource() {
                    return source;
                }

                public int getVersionCode() {
                    return versionCode;
                }

                public String getVideoCoverImage() {
                    return videoCoverImage;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setAppSize(int appSize) {
                    this.appSize = appSize;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public void setDownloadTimes(int downloadTimes) {
                    this.downloadTimes = downloadTimes;
                }

                public void setDownloadUrl(String downloadUrl) {
                    this.downloadUrl = downloadUrl;
                }

                public void setGameSubscribe(int gameSubscribe) {
                    this.gameSubscribe = gameSubscribe;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPackageName(String packageName) {
                    this.packageName = packageName;
                }

                public void setRecommendInfo(String recommendInfo) {
                    this.recommendInfo = recommendInfo;
                }

                public void setScore(float score) {
                    this.score = score;
                }

                public void setSingleDescribe(String singleDescribe) {
                    this.singleDescribe = singleDescribe;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setVersionCode(int versionCode) {
                    this.versionCode = versionCode;
                }

                public void setVideoCoverImage(String videoCoverImage) {
                    this.videoCoverImage = videoCoverImage;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }
    }
}
