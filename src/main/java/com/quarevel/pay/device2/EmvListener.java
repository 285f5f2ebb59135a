/*
 * Marker type narrowing the SDK's EMV controller listener, adding no methods of its own.
 */
package com.quarevel.pay.device2;

import com.newland.mtype.module.common.emv.EmvControllerListener;

public interface EmvListener extends EmvControllerListener{
}
