package com.newland.mtype.module.common.swiper;

/**
 * Stand-in for the Newland device SDK's swipe result (no registry serves it): result kind, the (encrypted) second and
 * third track, and the account (card number).
 */
public class SwipResult {
	private final SwipResultType rsltType;
	private final byte[] secondTrackData;
	private final byte[] thirdTrackData;
	private final Account account;

	public SwipResult(SwipResultType rsltType, byte[] secondTrackData, byte[] thirdTrackData, String acctNo) {
		this.rsltType = rsltType;
		this.secondTrackData = secondTrackData;
		this.thirdTrackData = thirdTrackData;
		this.account = new Account(acctNo);
	}

	public SwipResultType getRsltType() {
		return rsltType;
	}

	public byte[] getSecondTrackData() {
		return secondTrackData;
	}

	public byte[] getThirdTrackData() {
		return thirdTrackData;
	}

	public Account getAccount() {
		return account;
	}

	/** The card account of a swipe. */
	public static class Account {
		private final String acctNo;

		Account(String acctNo) {
			this.acctNo = acctNo;
		}

		public String getAcctNo() {
			return acctNo;
		}
	}
}
