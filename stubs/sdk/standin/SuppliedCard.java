package standin;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Not vendor code: the card that a run supplies to the reader stand-ins (yunshua, itron, newland),
 * read from system properties each time a reader reads: card.track2 (e.g.
 * 6222021234567890123=49121200000000000; absent = no card, the reader times out), card.pan,
 * card.pin, card.icdata (hex of field 55; empty or absent = magnetic stripe), card.expiry (YYMM),
 * card.seq (5f34). card.timeout (ms, default 30000) is how long a reader waits for a card that
 * never comes before it reports its time-out. Also the hex and 3DES helpers the stand-ins share.
 */
public final class SuppliedCard {

	private SuppliedCard() {
	}

	/** Track 2 with '=' as separator, or null when no card is supplied. */
	public static String track2() {
		String t = System.getProperty("card.track2");
		return t == null || t.isEmpty() ? null : t;
	}

	public static boolean present() {
		return track2() != null;
	}

	public static String pan() {
		String pan = System.getProperty("card.pan");
		if (pan != null && !pan.isEmpty()) return pan;
		String t = track2();
		int sep = t.indexOf('=');
		return sep < 0 ? t : t.substring(0, sep);
	}

	public static String expiry() {
		String e = System.getProperty("card.expiry");
		if (e != null && !e.isEmpty()) return e;
		String t = track2();
		int sep = t.indexOf('=');
		return sep < 0 || t.length() < sep + 5 ? "" : t.substring(sep + 1, sep + 5);
	}

	/** The PIN the card holder enters, or null when none is supplied. */
	public static String pin() {
		String p = System.getProperty("card.pin");
		return p == null || p.isEmpty() ? null : p;
	}

	/** Hex of field 55 (upper case), "" for a magnetic stripe card. */
	public static String icData() {
		String d = System.getProperty("card.icdata");
		return d == null ? "" : d.toUpperCase();
	}

	public static boolean chip() {
		return present() && !icData().isEmpty();
	}

	public static String seq() {
		String s = System.getProperty("card.seq");
		return s == null ? "" : s;
	}

	/** Waits the reader's card window; returns false when interrupted. */
	public static boolean awaitTimeout() {
		try {
			Thread.sleep(Long.getLong("card.timeout", 30000L));
			return true;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/** Track 2 as the chips and terminals give it: '=' as 'D', padded with 'F' to a multiple of len. */
	public static String track2Hex(int len) {
		StringBuilder b = new StringBuilder(track2().replace('=', 'D'));
		while (b.length() % len != 0) b.append('F');
		return b.toString();
	}

	public static byte[] hex(String s) {
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	public static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02X", x & 0xff));
		return s.toString();
	}

	/** 3DES (EDE, ECB, no padding) encryption with the three 8-byte DES keys; data is whole blocks. */
	public static byte[] encrypt(byte[] k1, byte[] k2, byte[] k3, byte[] data) {
		try {
			byte[] key = new byte[24];
			System.arraycopy(k1, 0, key, 0, 8);
			System.arraycopy(k2, 0, key, 8, 8);
			System.arraycopy(k3, 0, key, 16, 8);
			Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			return c.doFinal(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 3DES with a 16-byte key (K1 K2 K1). */
	public static byte[] encrypt(byte[] key16, byte[] data) {
		byte[] k1 = new byte[8], k2 = new byte[8];
		System.arraycopy(key16, 0, k1, 0, 8);
		System.arraycopy(key16, 8, k2, 0, 8);
		return encrypt(k1, k2, k1, data);
	}

	/**
	 * Track 2 as the Newland readers encrypt it (UnionPay model): the 16 digits before the last
	 * character are replaced by the hex of their 3DES encryption; the rest stays clear.
	 */
	public static String unionPayTrack(String track, byte[] key16) {
		int end = track.length() - 1;
		int start = end - 16;
		String enc = hex(encrypt(key16, hex(track.substring(start, end))));
		return track.substring(0, start) + enc + track.substring(end);
	}
}
