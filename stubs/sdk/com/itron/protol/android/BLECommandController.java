package com.itron.protol.android;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.quarevel.pay.itron.ble.CryptoUtil;

import standin.SuppliedCard;

/**
 * Stand-in for the itron Bluetooth POS SDK's command controller (no registry serves it). Like the
 * terminal, the commands block and return their data in a CommandReturn: statEmvSwiper gives the
 * card the run supplies (standin.SuppliedCard) as Return_PSAMTrack = 3DES(track 2 in hex, 'D'
 * separator, 'F' padding), emvDataInfo = field 55, cardexpiryDate, CardSerial; Get_PIN gives
 * Return_PSAMPIN = 3DES(length byte, BCD PIN digits, 'F' padding). Both are encrypted with the
 * terminal key the app decrypts with (CryptoUtil.KEY). No card: after the card window
 * Return_Result 1 (time-out); no PIN: Return_PSAMPIN null.
 */
public class BLECommandController {
	private static BLECommandController instance;
	private final CommandStateChangedListener listener;
	private boolean open;

	private BLECommandController(CommandStateChangedListener listener) {
		this.listener = listener;
	}

	public static BLECommandController GetInstance(Context context, CommandStateChangedListener listener) {
		if (instance == null || instance.listener != listener) {
			instance = new BLECommandController(listener);
		}
		return instance;
	}

	/** 0 when the terminal at this address is linked, else -1. */
	public int openDevice(String address) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		open = adapter != null && adapter.isEnabled() && address != null && BluetoothAdapter.checkBluetoothAddress(address);
		listener.onDeviceStateChanged(open ? "connected" : "connect failed");
		return open ? 0 : -1;
	}

	public int getTerminalType() {
		return open ? 1 : -1;
	}

	public CommandReturn statEmvSwiper(int mode, int a, int b, int c, byte[] options, byte[] random, String amount,
			String extra, int timeout, TransactionInfo info) {
		CommandReturn r = new CommandReturn();
		if (!open) {
			r.Return_Result = 2;
			return r;
		}
		if (!SuppliedCard.present()) {
			SuppliedCard.awaitTimeout();
			r.Return_Result = 1;
			return r;
		}
		r.Return_Result = 0;
		r.Return_PSAMTrack = encrypt(SuppliedCard.hex(SuppliedCard.track2Hex(16)));
		String ic = SuppliedCard.icData();
		r.emvDataInfo = ic.isEmpty() ? null : SuppliedCard.hex(ic);
		String expiry = SuppliedCard.expiry();
		r.cardexpiryDate = expiry.isEmpty() ? null : SuppliedCard.hex(expiry);
		String seq = SuppliedCard.seq();
		r.CardSerial = seq.isEmpty() ? null : SuppliedCard.hex(seq);
		return r;
	}

	public CommandReturn Get_PIN(int mode, int a, byte[] pan, byte[] b, byte[] c, int timeout) {
		CommandReturn r = new CommandReturn();
		String pin = SuppliedCard.pin();
		if (!open || pin == null) {
			r.Return_Result = 1;
			return r;
		}
		StringBuilder block = new StringBuilder(String.format("%02X", pin.length())).append(pin);
		while (block.length() < 16) block.append('F');
		r.Return_Result = 0;
		r.Return_PSAMPIN = encrypt(SuppliedCard.hex(block.toString()));
		return r;
	}

	private static byte[] encrypt(byte[] data) {
		return SuppliedCard.encrypt(CryptoUtil.KEY.getKey1(), CryptoUtil.KEY.getKey2(), CryptoUtil.KEY.getKey3(), data);
	}

	public void Get_CommExit() {
	}

	public void closeDevice() {
		open = false;
		listener.onDeviceStateChanged("closed");
	}
}
