package com.newland.mtype.module.common.emv;

import com.newland.mtype.tlv.TLVPackage;

import java.util.List;

import standin.SuppliedCard;

/**
 * Stand-in for the Newland device SDK's EMV transaction data (no registry serves it), read from the chip of the card
 * the run supplies (standin.SuppliedCard): card number, sequence number, expiry, track 2
 * equivalent data (BCD, 'D' separator, 'F' padding) and the chip's TLV data (field 55).
 */
public class EmvTransInfo {
	public String getCardNo() {
		return SuppliedCard.pan();
	}

	public String getCardSequenceNumber() {
		return SuppliedCard.seq();
	}

	public String getCardExpirationDate() {
		return SuppliedCard.expiry();
	}

	public byte[] getTrack_2_eqv_data() {
		return SuppliedCard.hex(SuppliedCard.track2Hex(2));
	}

	/** The chip data elements with the listed tags, as a TLV package. */
	public TLVPackage setExternalInfoPackage(List tags) {
		return TLVPackage.parse(SuppliedCard.hex(SuppliedCard.icData()), tags);
	}
}
