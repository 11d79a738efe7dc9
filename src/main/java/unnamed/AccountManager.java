/*
 * Holds the signed-in user's profile in a static AccountInfo, restores it from a serialized file
 * in the app's files directory, and lets callers change it through AccountEditor. load must run
 * first, because it sets both the shared account object and the file path, and the getters and
 * AccountEditor.apply dereference them. apply copies each non-null edited field into the shared
 * object, notifies the matching listeners added through the register methods, and then serializes
 * the whole object back to the same file. All of this state is static, so every AccountManager
 * instance and every editor works on the same account and the same listener list.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountManager {

	//用户信息实体
	public static AccountInfo mAccount;
	//一些监听器
	public static List<AccountListener> mListeners = new CopyOnWriteArrayList<>();

	public static AccountInfo getAccountInfo(){
		return mAccount;
	}

	public static List getListeners(){
		return mListeners;
	}
	//用户信息路径
    public static File mData;
	public static File getDataFile(){
	    return mData;
    }
	public static AccountManager instance;
	/**
	 * Creates the instance on the first call and returns that same one afterwards; it carries no
	 * state of its own, since all data lives in the static fields.
	 */
	public static AccountManager getInstance(){
	    if(instance == null){
	        instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Points the data file at Account.nox in the app's files directory, creates an empty file if
     * none exists, and reads one serialized AccountInfo from it. Any failure falls back to a fresh
     * empty AccountInfo. This includes a newly created empty file (reading the ObjectInputStream
     * header hits end of stream), unreadable data, or a class that does not cast.
     */
    public void load(Context context){
        try{//加载用户信息
            mData = new File(context.getFilesDir(),"Account.nox");
            FileUtils.createOrExistsFile(mData);
            // The stream is closed in the finally block whether or not deserialization succeeds.
            FileInputStream inputStream = new FileInputStream(mData);
            try {
                mAccount = (AccountInfo) new ObjectInputStream(inputStream).readObject();
            } finally {
                inputStream.close();
            }
        }catch(Exception e){
            mAccount = new AccountInfo();//加载不到表示没用户信息
        }
	}


    /**
     * These getters read the shared account directly, so they throw NullPointerException if load
     * has not yet run.
     */
    public String getAutograph(){
        return mAccount.getAutograph();
    }
    public String getBindPhone(){
        return mAccount.getBindPhone();
    }
    public String getHeadLogo(){
        return mAccount.getHeadLogo();
    }
    public String getNickName(){
        return mAccount.getNickName();
    }
    public String getBirthday(){
        return mAccount.getBirthday();
    }
    public String getRegion(){
        return mAccount.getRegion();
    }
    public String getToken(){
        return mAccount.getToken();
    }
    /**
     * No separate refresh token is stored; the access token serves as one.
     */
    public String getRefreshToken(){
        return mAccount.getToken();
    }
    /**
     * No separate open id is stored; it is the user id.
     */
    public String getOpenId(){
        return mAccount.getUserId();
    }
    public boolean isLogin(){
	    return mAccount.isLogin();
    }


    public String getUserId(){
        return mAccount.getUserId();
    }


    /**
     * 更新用户信息
     */
    public static class AccountEditor {
        /**
         * A null String field means leave that value unchanged. The boolean flag cannot be null,
         * so flagChanged records whether setFlag was called at all.
         */
        public boolean flag;
        public boolean flagChanged;
        public String token;
        public String nickName;
        public String headLogo;
        public String autograph;
        public String bindPhone;
        public String userId;
        public String region;
        public String birthday;


        public AccountEditor setFlag(boolean flag){
            flagChanged = true;
            this.flag = flag;
            return this;
        }


        public AccountEditor setAutograph(String autograph){
            this.autograph = autograph;
            return this;
        }

        public AccountEditor setBindPhone(String bindPhone){
            this.bindPhone = bindPhone;
            return this;
        }

        public AccountEditor setHeadLogo(String headLogo){
            this.headLogo = headLogo;
            return this;
        }

        public AccountEditor setNickName(String nickName){
            this.nickName = nickName;
            return this;
        }
        public AccountEditor setBirthday(String birthday){
            this.birthday = birthday;
            return this;
        }
        public AccountEditor setRegion(String region){
            this.region = region;
            return this;
        }
        public AccountEditor setToken(String token){
            this.token = token;
            return this;
        }
        public AccountEditor setUserId(String userId){
            this.userId = userId;
            return this;
        }
        /**
         * Sets the token, which AccountManager also hands out as the refresh token.
         */
        public AccountEditor setRefreshToken(String refreshToken){
            this.token = refreshToken;
            return this;
        }
        /**
         * Sets the user id, which AccountManager also hands out as the open id.
         */
        public AccountEditor setOpenId(String openId){
            this.userId = openId;
            return this;
        }


        /**
         * A field is written only when it is non-null and differs from the stored value. For
         * example, with a stored nickname of "A", setNickName("A") changes nothing and calls no
         * listener, while setNickName("B") stores "B" and calls onNickNameChange("B").
         */
        public void apply(){
            // The token is applied before the login state, so login-state listeners called just
            // below already see the new token through getAccountInfo. At that point the nickname,
            // head logo and later fields still hold their old values.
            if(token != null && !token.equals(AccountManager.getAccountInfo().getToken())) {
                AccountManager.getAccountInfo().setToken(token);
            }

            // Listeners hear about a login change only when setFlag was called and the value
            // differs; calling setFlag(false) while already logged out does nothing.
            if (flagChanged && (AccountManager.getAccountInfo().isLogin() != flag)) {
                AccountManager.getAccountInfo().setLogin(flag);
                // instanceof selects the listeners for this field, so an object implementing
                // several listener interfaces receives each matching callback.
                for (AccountListener listener : (List<AccountListener>) AccountManager.getListeners()) {
                    if (listener instanceof LoginStateListener) {
                        ((LoginStateListener) listener).onLoginStateChange(flag);
                    }
                }
            }
            if (nickName != null && !nickName.equals(AccountManager.getAccountInfo().getNickName())) {
                AccountManager.getAccountInfo().setNickName(nickName);
                for (AccountListener listener : (List<AccountListener>) AccountManager.getListeners()) {
                    if (listener instanceof NickNameListener) {
                        ((NickNameListener) listener).onNickNameChange(nickName);
                    }
                }
            }
            if (headLogo != null && !headLogo.equals(AccountManager.getAccountInfo().getHeadLogo())) {
                AccountManager.getAccountInfo().setHeadLogo(headLogo);
                for (AccountListener listener : (List<AccountListener>) AccountManager.getListeners()) {
                    if (listener instanceof HeadLogoListener) {
                        ((HeadLogoListener) listener).onHeadLogoChange(headLogo);
                    }
                }
            }
            if (autograph != null && !autograph.equals(AccountManager.getAccountInfo().getAutograph())) {
                AccountManager.getAccountInfo().setAutograph(autograph);
                for (AccountListener listener : (List<AccountListener>) AccountManager.getListeners()) {
                    if (listener instanceof AutographListener) {
                        ((AutographListener)listener).onAutographChange(autograph);
                    }
                }
            }
            if (bindPhone != null && !bindPhone.equals(AccountManager.getAccountInfo().getBindPhone())) {
                AccountManager.getAccountInfo().setBindPhone(bindPhone);
                for (AccountListener listener : (List<AccountListener>) AccountManager.getListeners()) {
                    if (listener instanceof BindPhoneListener) {
                        ((BindPhoneListener)listener).onBindPhoneChange(bindPhone);
                    }
                }
            }

            // User id, region and birthday are stored without any listener callback.
            if(userId != null && !userId.equals(AccountManager.getAccountInfo().getUserId())){
                AccountManager.getAccountInfo().setUserId(userId);
            }

            if(region != null && !region.equals(AccountManager.getAccountInfo().getRegion())){
                AccountManager.getAccountInfo().setRegion(region);
            }

            if(birthday != null && !birthday.equals(AccountManager.getAccountInfo().getBirthday())){
                AccountManager.getAccountInfo().setBirthday(birthday);
            }


            // The file is written even when no field changed, so after apply it mirrors the
            // in-memory account. writeObject needs AccountInfo to be Serializable; otherwise it
            // throws an IOException, which the empty catch drops.
            try {
                FileOutputStream firstOut = new FileOutputStream(AccountManager.getDataFile());
                try {
                    ObjectOutputStream firstStream = new ObjectOutputStream(firstOut);
                    firstStream.writeObject(AccountManager.getAccountInfo());
                    firstStream.flush();
                } finally {
                    firstOut.close();
                }
            }catch (IOException ioException){

            }finally {
                //删除旧文件后重新写入用户信息
                try{
                    // Runs whether or not the first write succeeded, so the object is written a
                    // second time. IOExceptions from the first write and any exception from this
                    // one are dropped, so the caller is not told of a failed save.
                    if(AccountManager.getDataFile().exists()){
                        AccountManager.getDataFile().delete();
                    }
                    AccountManager.getDataFile().createNewFile();
                    ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(AccountManager.getDataFile()));
                    outputStream.writeObject(AccountManager.getAccountInfo());
                    outputStream.close();
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Marker type for the shared list; apply picks which callback to call by testing for the
     * sub-interfaces.
     */
    public interface AccountListener {
    }
    public interface BindPhoneListener extends AccountListener {
        void onBindPhoneChange(String bindPhone);
    }
    public interface AutographListener extends AccountListener {
	    void onAutographChange(String autograph);
    }
    public interface LoginStateListener extends AccountListener {
        void onLoginStateChange(boolean flag);
    }
    public interface HeadLogoListener extends AccountListener {
        void onHeadLogoChange(String headLogo);
    }

    public interface NickNameListener extends AccountListener {
        void onNickNameChange(String nickName);
    }

    /**
     * Registering the same object through any of these methods stores it once, because contains
     * compares with equals.
     */
    public void  registerOnAutographChangeListener(AutographListener listener){
	    if(!mListeners.contains(listener)){
	        mListeners.add(listener);
        }
    }
    public void  registerOnBindPhoneChangeListener(BindPhoneListener listener){
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    public void  registerOnHeadLogoChangeListener(HeadLogoListener listener){
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }
    public void  registerOnLoginStateChangeListener(LoginStateListener listener){
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
       }
    }

    public void  registerOnNickNameChangeListener(NickNameListener listener){
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    /**
     * remove deletes the object whatever interface it was registered under. For an object
     * implementing several listener interfaces, unregistering one role therefore stops all of its
     * callbacks.
     */
    public void  unRegisterOnAutographChangeListener(AutographListener listener){
	    mListeners.remove(listener);
    }
    public void  unRegisterOnBindPhoneChangeListener(BindPhoneListener listener){
        mListeners.remove(listener);
    }
    public void  unRegisterOnHeadLogoChangeListener(HeadLogoListener listener){
        mListeners.remove(listener);
    }
    public void  unRegisterOnLoginStateChangeListener(LoginStateListener listener){
        mListeners.remove(listener);
    }
    public void  unRegisterOnNickNameChangeListener(NickNameListener listener){
        mListeners.remove(listener);
    }



}
