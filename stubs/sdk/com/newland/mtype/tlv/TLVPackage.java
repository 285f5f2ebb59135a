package com.newland.mtype.tlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Newland device SDK's TLV package (no registry serves it): BER-TLV elements, packed back to bytes.
 */
public class TLVPackage {
	private final List<int[]> tags = new ArrayList<int[]>();
	private final List<byte[]> values = new ArrayList<byte[]>();

	/** Parses BER-TLV data and keeps the elements whose tag is listed (all when wanted is null). */
	public static TLVPackage parse(byte[] data, List<Integer> wanted) {
		TLVPackage p = new TLVPackage();
		int i = 0;
		while (i < data.length) {
			int tagStart = i;
			int tag = data[i++] & 0xff;
			if ((tag & 0x1f) == 0x1f) {
				int b;
				do {
					b = data[i++] & 0xff;
					tag = (tag << 8) | b;
				} while ((b & 0x80) != 0);
			}
			int tagLen = i - tagStart;
			int len = data[i++] & 0xff;
			if (len > 0x80) {
				int n = len & 0x7f;
				len = 0;
				for (int k = 0; k < n; k++) len = (len << 8) | (data[i++] & 0xff);
			}
			byte[] value = new byte[len];
			System.arraycopy(data, i, value, 0, len);
			i += len;
			if (wanted == null || wanted.contains(tag)) {
				p.tags.add(new int[] { tag, tagLen });
				p.values.add(value);
			}
		}
		return p;
	}

	public byte[] pack() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int k = 0; k < tags.size(); k++) {
			int tag = tags.get(k)[0];
			for (int s = tags.get(k)[1] - 1; s >= 0; s--) out.write((tag >> (8 * s)) & 0xff);
			byte[] v = values.get(k);
			if (v.length > 0xff) {
				out.write(0x82);
				out.write(v.length >> 8);
				out.write(v.length & 0xff);
			} else {
				if (v.length > 0x7f) out.write(0x81);
				out.write(v.length);
			}
			out.write(v, 0, v.length);
		}
		return out.toByteArray();
	}
}
