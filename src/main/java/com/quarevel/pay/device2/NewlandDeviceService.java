/*
 * Implements the terminal contract as a singleton over one static SDK device manager. init passes
 * context, address, parameters and close listener to the manager and keeps the address and
 * parameters; connect then attaches those parameters to the device. Card reads and EMV runs use
 * modules fetched from the current device on each call, while reset and cancel do nothing without
 * a device. init must precede startEmv2, whose connection check locks on the stored address.
 */
package com.quarevel.pay.device2;

import android.content.Context;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.me.DeviceManager.DeviceConnState;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceOutofLineException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.external.me11.ME11External;
import com.newland.mtype.module.external.me11.ME11SwipResult;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class NewlandDeviceService implements DeviceService {
	private static DeviceManager deviceManager = ConnUtils.getDeviceManager();
	private DeviceLogger logger = DeviceLoggerFactory.getLogger(NewlandDeviceService.class);
	private String deviceAddress;
	private DeviceConnParams connParams;
	private static NewlandDeviceService instance;

	private NewlandDeviceService() {
	}

	public static DeviceService getInstance() {
		if (instance == null)
			instance = new NewlandDeviceService();
		return instance;
	}

	/**
	 * Throws DeviceOutofLineException unless the manager holds a device; it checks only that a
	 * device object exists, not the link itself.
	 */
	private void checkConnected() {
		synchronized (this.deviceAddress) {
			if ((deviceManager != null) && (deviceManager.getDevice() != null))
				return;
			throw new DeviceOutofLineException("device not connect!");
		}
	}

	/**
	 * Looks the EMV module up on the current device each time, so callers must have confirmed a
	 * device first.
	 */
	private EmvModule getEmvModule() {
		return (EmvModule) deviceManager.getDevice().getStandardModule(
				ModuleType.COMMON_ME11EMV);
	}

	@Override
	public ME11SwipResult openCardReader(
			ModuleType[] moduleTypes, String message, byte[] data, long timeout, TimeUnit timeUnit) {
		
		ME11External external = null;
		// Returns null when there is no device or it offers no external module under that name;
		// otherwise reads the second and third tracks with the fixed arguments below and the
		// caller's data.
		if (deviceManager.getDevice() != null)
			external =(ME11External) deviceManager.getDevice().getExModule("ME11_EXTERNAL");
		if (external != null) {
			return external.openCardReader(moduleTypes, timeout,
					timeUnit, new SwiperReadModel[] {
							SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK }, (byte) 100,
					"BY_UNIONPAY_MODEL", new WorkingKey(4), data,
					new byte[0], new byte[0]);
		}
		return null;
	}

	@Override
	public void destroy() {
		deviceManager.destroy();
	}

	@Override
	public void init(Context context, String deviceAddress,
			DeviceConnParams connParams, DeviceEventListener<ConnectionCloseEvent> deviceEventListener) {
		deviceManager.init(context, deviceAddress, connParams, deviceEventListener);
		this.connParams = connParams;
		this.deviceAddress = deviceAddress;
	}

	@Override
	public void startEmv2(BigDecimal money, EmvListener emvListener) {
		checkConnected();
		// The amount goes with a zero second amount and emvListener registered on the controller;
		// the finally block only logs, so an exception from the EMV module still reaches the
		// caller.
		try {
			/** 硬件获取emv交易指令控制器，并开始emv流程 */
			getEmvModule().getEmvTransController(emvListener)
					.startEmv(money, new BigDecimal("0"), true);
		} finally {
			logger.info("closeCardReader3");
		}
	}

	@Override
	public void connect() throws InterruptedException {
		deviceManager.connect();
		
		// Binds the stored connection parameters to the newly connected device; skipped if connect
		// left no device.
		if (deviceManager.getDevice() != null) {
			deviceManager.getDevice().setBundle(this.connParams);
		}
	}

	@Override
	public void disconnect() {
		deviceManager.disconnect();
	}

	@Override
	public void reset2() {
		if (deviceManager.getDevice() != null) {
			deviceManager.getDevice().reset();
		}
	}

	@Override
	public void cancelCurrentCommand() {
		if (deviceManager.getDevice() != null) {
			deviceManager.getDevice().cancelCurrentExecute();
		}
	}

	@Override
	public DeviceConnState getConnState() {
		return deviceManager.getDeviceConnState();
	}

}
