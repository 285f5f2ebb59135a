/*
 * Drives a Newland card reader through one DeviceManager shared by every instance. init stores the
 * connection parameters, connect opens the link and attaches those parameters to the device, and
 * the read methods then fetch modules from the connected device. startTransaction waits for a
 * swipe or a chip card. A swipe is read as encrypted tracks and handed to the listener, while a
 * chip card starts the EMV flow with PIN settings chosen from the application's step. Several
 * operations first call checkDeviceOnline, which throws when no device is connected.
 */
package com.quarevel.pay.device;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quarevel.pay.application.ContextApplication;
import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceOutofLineException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.AbstractProcessDeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.OnlinePinConfig;
import com.newland.mtype.module.common.keyboard.KeyBoard;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TrackSecurityPaddingType;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class NewlandDevice implements SwipDevice {
	private Context context;
	private DeviceLogger logger;
	private static String lockKey = "";
	/**
	 * Static, so destroy or disconnect on any instance affects all of them.
	 */
	private static DeviceManager deviceManager = ConnUtils.getDeviceManager();
	private DeviceConnParams connParams;

	private NewlandDevice(String lockKey) {
		this.logger = DeviceLoggerFactory.getLogger(this.getClass());
		this.lockKey = lockKey;
	}

	public static SwipDevice create(String lockKey) {
		return new NewlandDevice(lockKey);
	}

	/**
	 * Turns a finished open-card-reader event into a result. Success returns the event and a user
	 * cancel returns null. A failure with no exception throws DeviceRTException code -100 with
	 * defaultExCode in the message. A RuntimeException is rethrown as is, and any other exception
	 * is wrapped in DeviceRTException code 1003.
	 */
	private <T extends AbstractProcessDeviceEvent> T checkOpenResult(T event, int defaultExCode) {
		if (event.isSuccess()) {
			return event;
		}

		T rt;
		if (event.isUserCanceled()) {
			rt = null;
		} else if (event.getException() == null) {
			throw new DeviceRTException(-100, "unknown exception!defaultExCode:" + defaultExCode);
		} else {
			if (event.getException() instanceof RuntimeException) {
				throw ((RuntimeException) event.getException());
			}
			throw new DeviceRTException(1003, "open card reader meet error!", event.getException());

		}
		return rt;
	}

	/**
	 * Returns the parameters connect attached to the device as its bundle, or null when no device
	 * is present.
	 */
	@Override
	public DeviceConnParams getConnParams() {
		DeviceConnParams rt = null;
		Device dev = deviceManager.getDevice();
		if (dev != null) {
			rt = (DeviceConnParams) dev.getBundle();
		}
		return rt;
	}

	public DeviceManager getManager() {
		return deviceManager;
	}

	public void resetDevice() {
		if (deviceManager.getDevice() != null) {
			deviceManager.getDevice().reset();
		}
	}

	public void destroy() {
		deviceManager.destroy();
	}

	/**
	 * Reads the second and third magnetic tracks encrypted with working key index idx and no
	 * padding, passing data through to the reader; both callers use index 4.
	 */
	private SwipResult readEncrypted(Swiper swiper, int idx, String data) {
		SwipResult swipResult = swiper.readEncryptResult(new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK,
						SwiperReadModel.READ_THIRD_TRACK},
				TrackSecurityPaddingType.NONE, new WorkingKey(idx),
				data, null, null);
		return swipResult;
	}

	/**
	 * cardMode 0 reads the second and third magnetic tracks, and any other value reads only the IC
	 * second track; for example readSwipe(1) asks for the IC second track.
	 */
	private SwipResult readEncryptedWithMode(Swiper swiper, int idx, String data, int cardMode) {
		SwipResult swipResult = null;
		this.checkDeviceOnline();
		if (cardMode == 0)
			swipResult = swiper.readEncryptResult(new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK},
					new WorkingKey(idx), data);
		else
			swipResult = swiper.readEncryptResult(new SwiperReadModel[]{SwiperReadModel.READ_IC_SECOND_TRACK},
					new WorkingKey(idx), data);
		return swipResult;
	}

	/**
	 * Throws DeviceOutofLineException when the manager or its device is missing; startTransaction,
	 * readSwipe and getEmvModule call it before fetching modules.
	 */
	public void checkDeviceOnline() {
		synchronized (this.lockKey) {
			if (deviceManager == null || deviceManager.getDevice() == null) {
				throw new DeviceOutofLineException("\u95ba\u51aa\u59f5\u7ead\u8235\u6f7b\u9410\u6751\u590d\u9420\u4f79\u5133\u9866\ufffd");
			}
		}
	}

	@Override
	public SwipResult readSwipe(int cardMode) {
		this.checkDeviceOnline();
		Swiper swiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
		SwipResult swipResult = readEncryptedWithMode(swiper, 4, "BY_UNIONPAY_MODEL", cardMode);
		// Any result type other than SUCCESS becomes DeviceRTException code 1003, so a returned
		// result is always a success.
		if (swipResult.getRsltType() != SwipResultType.SUCCESS) {
			throw new DeviceRTException(1003, "交易撤销");
		}
		return swipResult;
	}

	@Override
	public SwipResult readCard(String message, long detectChildCard, TimeUnit unit) {
		SwipResult swipResult = null;
		CardReader cardReader = (CardReader) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_CARDREADER);
		if (cardReader == null) {
			throw new DeviceRTException(1003, "not support read card!");
		}
		try {
			ModuleType[] cardTypes = cardReader.openCardReader(message, new ModuleType[]{ModuleType.COMMON_SWIPER}, 30L, TimeUnit.SECONDS);
			if (cardTypes == null || cardTypes.length <= 0) {
				logger.info("start cardreader,but return is none!may user canceled?");
				return null;
			}
			if (cardTypes.length > 1) {
				logger.warn("should return only one type of cardread action!but is " + cardTypes.length);
				throw new DeviceRTException(1003,
						"should return only one type of cardread action!but is " + cardTypes.length);
			}
			switch (cardTypes[0]) {
				case COMMON_SWIPER:
					Swiper swiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
					swipResult = readEncrypted(swiper, 4, "BY_UNIONPAY_MODEL");
					if (swipResult.getRsltType() != SwipResultType.SUCCESS) {
						throw new DeviceRTException(1003, "swip failed:" + swipResult.getRsltType());
					}
					break;
				default:
					throw new DeviceRTException(1003, "not support cardreader module:" + cardTypes[0]);
			}
		} finally {
			cardReader.closeCardReader();
		}
		return swipResult;
	}

	/**
	 * init must run first so that connParams holds the values attached here as the device bundle,
	 * which getConnParams later returns.
	 */
	@Override
	public void connect() throws InterruptedException {
		deviceManager.connect();
		if (deviceManager.getDevice() != null)
			deviceManager.getDevice().setBundle(this.connParams);
	}

	@Override
	public void init(Context c, String message, DeviceConnParams connParams, DeviceEventListener<ConnectionCloseEvent> deviceEventListener) {
		deviceManager.init(c, message, connParams, deviceEventListener);
		this.connParams = connParams;
		this.context = c;
	}

	/**
	 * Blocks the calling thread until the card reader reports a swiper or IC card or the
	 * detectChildCard/unit wait ends. context must be an Activity whose application is
	 * ContextApplication, because both result paths cast it.
	 */
	@Override
	public void startTransaction(Context context, String message, BigDecimal amount, long detectChildCard, TimeUnit unit, SwipeEmvListener swipeEmvListener) {
		this.checkDeviceOnline();

		CardReader cardReader = (CardReader) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_CARDREADER);
		if (cardReader == null) {
			throw new DeviceRTException(1003, "not support read card!");
		}
		OpenCardReaderEvent event;
		// SyncEventListener collects the open-card-reader event so awaitEvent can block until it
		// arrives.
		SyncEventListener<OpenCardReaderEvent> listener = new SyncEventListener<OpenCardReaderEvent>(this);
		cardReader.openCardReader(message, new ModuleType[]{ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD}, detectChildCard, unit, listener);
		try {
			listener.awaitEvent();
		} catch (InterruptedException e) {
			// On interrupt the read is cancelled and no result is checked; callers see the failure.
			cardReader.cancelCardRead();
			Thread.currentThread().interrupt();
			throw new DeviceRTException(1003, "card read interrupted");
		} finally {
			// The device screen is cleared whether the wait ends normally or by interrupt.
			this.clearScreen();
		}
		// A user cancel gives null here, and the method ends without calling the listener.
		event = checkOpenResult(listener.event, 1003);

		if (event == null) {
			return;
		}
		ModuleType[] cardTypes = event.getOpenedCardReaders();
		if (cardTypes != null && cardTypes.length > 0) {
			// Exactly one opened reader type is expected; more than one throws.
			if (cardTypes.length > 1) {
				logger.warn("should return only one type of cardread action!but is " + cardTypes.length);
				throw new DeviceRTException(1003,
						"should return only one type of cardread action!but is " + cardTypes.length);
			}
			SwipResult swipResult = null;
			switch (cardTypes[0]) {
				case COMMON_SWIPER:
					Swiper swiper = (Swiper) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_SWIPER);
					swipResult = readEncrypted(swiper, 4, "BY_UNIONPAY_MODEL");
					// A successful swipe is stored in the application and passed with the amount
					// to onSwipeResult, and the method returns without starting EMV.
					if (swipResult.getRsltType() == SwipResultType.SUCCESS) {
						ContextApplication contextApplication = (ContextApplication) ((Activity) context).getApplication();
						contextApplication.setSwipResult(swipResult);
						swipeEmvListener.onSwipeResult(swipResult, amount);
						return;
					}
					throw new DeviceRTException(1003, "swip failed:" + swipResult.getRsltType());
				// A chip card leaves the switch and continues to the EMV flow below.
				case COMMON_ICCARD:
					break;
				default:
					throw new DeviceRTException(1003, "not support cardreader module:" + cardTypes[0]);
			}
			//read emv info
			ContextApplication contextApplication = (ContextApplication) ((Activity) context).getApplication();
			contextApplication.setRetryCount(0);
			EmvModule emvModule = getEmvModule();
			// Step 1 sets up online PIN entry on the device: working key index 2, MKSK key
			// management, a fixed padding, a 30-second timeout, up to 6 digits and the Enter key
			// enabled. Any other step clears the online PIN config.
			if (contextApplication.getStep() == 1) {
				OnlinePinConfig pinConfig = new OnlinePinConfig();
				pinConfig.setWorkingKey(new WorkingKey(2));
				pinConfig.setPinManageType(PinManageType.MKSK);
				pinConfig.setPinPadding(new byte[]{70, 70, 70, 70, 70, 70, 70, 70, 70, 70});
				pinConfig.setDisplayContent("请输入密码:");
				pinConfig.setTimeout(30);
				pinConfig.setInputMaxLen(6);
				pinConfig.setEnterEnabled(true);
				emvModule.setOnlinePinConfig(pinConfig);
			} else {
				emvModule.setOnlinePinConfig(null);
			}
			// EMV results reach swipeEmvListener through the controller; the second amount is
			// passed as 0.
			emvModule.getEmvTransController(swipeEmvListener).startEmv(amount, new BigDecimal("0"), true);
		} else {
			// An empty or null list of opened readers is logged, and the method returns without
			// calling the listener.
			logger.info("start cardreader,but return is none!may user canceled?");
			return;
		}
		return;
	}

	/**
	 * Starts a 6-digit keyboard PIN read with a 30-second timeout, then polls listener.pinDone
	 * every 500 ms, so the calling thread blocks until the listener sets it. An interrupt restores
	 * the thread's interrupt flag and stops the wait; either way pinDone is left true.
	 */
	@Override
	public void readPin(String prompt, CardPaymentHandler listener) {
		Log.i("info", "获取明文密码");
		KeyBoard kb = (KeyBoard) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_KEYBOARD);
		kb.readPwd(DispType.NORMAL,
				prompt,
				"", 6, 6, 30L,
				TimeUnit.SECONDS,
				listener);
		while (!listener.pinDone) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				break;
			}
		}
		listener.pinDone = true;
	}

	@Override
	public void disconnect() {
		deviceManager.disconnect();
	}

	@Override
	public void clearScreen() {
		LCD lcd = (LCD) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_LCD);
		// A device without an LCD module is skipped without error.
		if (lcd != null) {
			lcd.clearScreen();
		}
	}

	/**
	 * Checks that the device is online before fetching the EMV module, so it throws
	 * DeviceOutofLineException instead of reading from a missing device.
	 */
	public EmvModule getEmvModule() {
		checkDeviceOnline();
		EmvModule emvModule = (EmvModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_EMV);
		return emvModule;
	}
}
