/*
 * Process-wide holder for payment session state and card-reader objects, shared by screens through
 * the Application instance. prepareDevice and selectDevice turn a device type name or a numeric
 * code into one of five reader objects, all created once with the application. The chosen reader
 * then gets the caller's handler and activity and, when a user is logged in, the user's uuId as
 * its device address. Most other members are plain getters and setters that screens and device
 * code use to pass values such as the swipe result, step and retry count to each other. Activities
 * are tracked so exitApp can finish them all before ending the process.
 */
package com.quarevel.pay.application;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.quarevel.pay.R;
import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.borrow.UserProfile;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.card.BleCardReader;
import com.quarevel.pay.card.BlueStripReader;
import com.quarevel.pay.card.CSwiperReader;
import com.quarevel.pay.card.CardSwipeController;
import com.quarevel.pay.card.Me11EmvHandler;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.exception.UnsupportedDeviceException;
import com.quarevel.pay.logcat.LogcatManager;
import com.quarevel.pay.vo.ReceiverMoneyResVO;
import com.quarevel.pay.vo.UserLoginResVO;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtype.module.common.swiper.SwipResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 应用程序上下文
 *
 */

public final class ContextApplication extends Application {
	/**
	 * Kotlin class reference for this type, obtained through the Kotlin reflection bridge.
	 */
	public static final KClass logger = Reflection.getOrCreateKotlinClass(ContextApplication.class);
	private UserLoginResVO user;

	private String deviceCode = "";
	private String deviceName = "";
	private String deviceId = "";
	private String deviceModel = "";

	private String sessionKey = "";
	private String lastDeviceAddress;

	/**
	 * Every activity passed to registerActivity is kept here until it is destroyed or exitApp finishes it.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	private BankCardForm currentUser;
	private ReceiverMoneyResVO receiverMoney;

	private SwipResult swipResult;

	private String sessionId;
	private BigDecimal amount;
	private boolean swipeDone;
	private boolean searching;

	private int cardMode;
	private String cardNumber;
	private int retryCount;
	private boolean emvReady;
	private boolean paused;

	@NotNull
	private Map<ICCardSlot, ? extends ICCardSlotState> slotStates = (new HashMap());
	/**
	 * Kept as a String, not a BigDecimal; it starts at "10000" and changes only through
	 * setDefaultAmount, whose NotNull parameter keeps it non-null.
	 */
	@NotNull
	private String defaultAmount = "10000";

	private int activeIndex = -1;
	private int pendingCode = -1;

	private int step;
	private int pinMode;

	/** 刷卡方式, 0 = 未选择 */
	private int cardReaderType;
	private boolean codeSending;
	private boolean second;
	private boolean needRefresh;
	private boolean swipeBound;
	private boolean bankBound;

	/**
	 * The five readers are created once per application object and prepareDevice hands out these
	 * same instances each time, so a later call overwrites the handler and activity an earlier
	 * caller set.
	 */
	private CardSwipeController stripReader = new CardSwipeController();
	private Me11EmvHandler chipReader = new Me11EmvHandler();
	private BlueStripReader blueStripReader = new BlueStripReader();
	private CSwiperReader chipCardReader = new CSwiperReader();
	private BleCardReader blueChipReader = new BleCardReader();

	/**
	 * Matches deviceTypeName against string resources: either strip name picks stripReader, a_chip
	 * picks chipCardReader, b_chip picks chipReader, a_blue picks blueStripReader and b_blue picks
	 * blueChipReader. Any other name throws UnsupportedDeviceException before a reader is touched.
	 * Matching compares against the resource text, so callers must pass a string read from the
	 * same resources.
	 */
	@NotNull
	public BasePaymentReader prepareDevice(@NotNull Activity activity, @NotNull Handler handler, @NotNull String deviceTypeName) {
		BasePaymentReader reader;

		if (!deviceTypeName.equals(getString(R.string.a_strip)) && !deviceTypeName.equals(getString(R.string.b_strip))) {
			if (deviceTypeName.equals(getString(R.string.a_chip))) {
				reader = chipCardReader;
			} else if (deviceTypeName.equals(getString(R.string.b_chip))) {
				reader = chipReader;
			} else if (deviceTypeName.equals(getString(R.string.a_blue))) {
				reader = blueStripReader;
			} else {
				if (!deviceTypeName.equals(getString(R.string.b_blue))) {
					throw new UnsupportedDeviceException(deviceTypeName);
				}

				reader = blueChipReader;
			}
		} else {
			reader = stripReader;
		}

		reader.setHandler(handler);
		reader.setActivity(activity);
		// With no logged-in user the device address keeps whatever an earlier call set on this
		// shared reader.
		if (this.user != null) {
			String uuId = this.user.getUuId();
			reader.setDeviceAddress(uuId);
		}

		return reader;
	}

	@org.jetbrains.annotations.Nullable
	public UserLoginResVO getUserLoginRes() {
		return user;
	}

	public void setPinMode(int pinMode) {
		this.pinMode = pinMode;
	}

	/**
	 * Maps a numeric code to a device type name and delegates to prepareDevice: 1 a_strip, 2
	 * b_chip, 3 a_blue, 4 a_chip, 5 b_blue. For example, code 4 resolves to the a_chip string and
	 * so returns chipCardReader. Any other code, including 0, throws UnsupportedDeviceException
	 * with the code as text; b_strip is reachable only through prepareDevice by name.
	 */
	@org.jetbrains.annotations.Nullable
	public BasePaymentReader selectDevice(@NotNull Activity activity, @NotNull Handler handler, int deviceCard) {
		BasePaymentReader reader;
		switch (deviceCard) {
			case 1: {
				String deviceType = getString(R.string.a_strip);
				reader = prepareDevice(activity, handler, deviceType);
				break;
			}
			case 2: {
				String deviceType = getString(R.string.b_chip);
				reader = prepareDevice(activity, handler, deviceType);
				break;
			}
			case 3: {
				String deviceType = getString(R.string.a_blue);
				reader = prepareDevice(activity, handler, deviceType);
				break;
			}
			case 4: {
				String deviceType = getString(R.string.a_chip);
				reader = prepareDevice(activity, handler, deviceType);
				break;
			}
			case 5: {
				String deviceType = getString(R.string.b_blue);
				reader = prepareDevice(activity, handler, deviceType);
				break;
			}
			default:
				throw new UnsupportedDeviceException(String.valueOf(deviceCard));
		}
		return reader;
	}


	/**
	 * Holding the activity keeps it reachable until unregisterActivity or exitApp runs.
	 */
	public void registerActivity(@NotNull Activity activity) {
		Log.i("info", "activity:" + activity.toString());
		// No duplicate check is made, so the same activity can appear more than once.
		this.activities.add(activity);
	}

	/** 界面销毁时移除, 不再持有 */
	public void unregisterActivity(@NotNull Activity activity) {
		// removeAll with a singleton set drops every occurrence, so duplicate registrations are
		// all cleared by one call.
		this.activities.removeAll(Collections.singleton(activity));
	}

	public void setCurrentUser(@NotNull BankCardForm user) {
		this.currentUser = user;
	}

	public void setReceiverMoney(@Nullable ReceiverMoneyResVO receiverMoney) {
		this.receiverMoney = receiverMoney;
	}

	public void setUser(@org.jetbrains.annotations.Nullable UserLoginResVO user) {
		this.user = user;
	}

	/**
	 * NewlandDevice.startTransaction stores each successful magnetic swipe here before passing it
	 * to the SwipeEmvListener.
	 */
	public void setSwipResult(@org.jetbrains.annotations.Nullable SwipResult swipResult) {
		this.swipResult = swipResult;
	}

	public void setSessionId(@org.jetbrains.annotations.Nullable String sessionId) {
		this.sessionId = sessionId;
	}

	public void setAmount(@org.jetbrains.annotations.Nullable BigDecimal amount) {
		this.amount = amount;
	}

	public void setSwipeDone(boolean swipeDone) {
		this.swipeDone = swipeDone;
	}

	@org.jetbrains.annotations.Nullable
	public BankCardForm getCurrentUser() {
		return currentUser;
	}

	/**
	 * NewlandDevice.startTransaction reads this value: step 1 makes the chip-card path configure
	 * online PIN entry, and any other value clears that config.
	 */
	public void setStep(int step) {
		this.step = step;
	}

	public void setLastDeviceAddress(@org.jetbrains.annotations.Nullable String lastDeviceAddress) {
		this.lastDeviceAddress = lastDeviceAddress;
	}

	public void setSearching(boolean searching) {
		this.searching = searching;
	}

	@org.jetbrains.annotations.Nullable
	public ReceiverMoneyResVO getReceiverMoney() {
		return receiverMoney;
	}

	/**
	 * NewlandDevice.startTransaction resets this to 0 each time a chip card enters the EMV flow.
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setDefaultAmount(@NotNull String defaultAmount) {
		this.defaultAmount = defaultAmount;
	}

	public void setEmvReady(boolean emvReady) {
		this.emvReady = emvReady;
	}

	public int getPinMode() {
		return pinMode;
	}

	public void setCardNumber(@org.jetbrains.annotations.Nullable String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setCardMode(int cardMode) {
		this.cardMode = cardMode;
	}

	public int getStep() {
		return step;
	}

	public void setPendingCode(int pendingCode) {
		this.pendingCode = pendingCode;
	}

	public int getRetryCount() {
		return retryCount;
	}

	@org.jetbrains.annotations.Nullable
	public BigDecimal getAmount() {
		return amount;
	}

	@NotNull
	public String getDefaultAmount() {
		return defaultAmount;
	}

	@org.jetbrains.annotations.Nullable
	public String getCardNumber() {
		return cardNumber;
	}

	public int getCardMode() {
		return cardMode;
	}

	public boolean isSwipeDone() {
		return swipeDone;
	}

	public boolean isSearching() {
		return searching;
	}

	public boolean isEmvReady() {
		return emvReady;
	}

	public boolean isPaused() {
		return paused;
	}

	public int getCardReaderType() {
		return cardReaderType;
	}

	public void setCardReaderType(int cardReaderType) {
		this.cardReaderType = cardReaderType;
	}

	public boolean isCodeSending() {
		return codeSending;
	}

	public boolean isSecond() {
		return second;
	}

	public void setSecond(boolean second) {
		this.second = second;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public void setBankBound(boolean bankBound) {
		this.bankBound = bankBound;
	}

	public void setSwipeBound(boolean swipeBound) {
		this.swipeBound = swipeBound;
	}

	/**
	 * 理财(P2P)登录信息: 用户名及真实姓名, 登录时写入AppState
	 */
	public UserProfile getLoginInfo() {
		// A new UserProfile is built on each call, so later changes to AppState do not reach
		// profiles already returned.
		UserProfile info = new UserProfile();
		info.setUserName(AppState.userName);
		info.setRealName(AppState.realName);
		return info;
	}

	/**
	 * Finishes every tracked activity in registration order, then System.exit(0) ends the process,
	 * so the list is never cleared.
	 */
	public void exitApp() {
		Log.i("info", "activityList:" + this.activities.size());
		for (Activity activity : this.activities) {
			Log.i("info", "activityList:" + activity.toString());
			activity.finish();
		}
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Starts log capture once per process, when the application object is created and before
		// any activity.
		LogcatManager.getInstance(this).start();
	}

}
