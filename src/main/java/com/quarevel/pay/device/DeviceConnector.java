/*
 * Creates a device for a type name and initialises it with the activity, the connection parameters
 * and a listener that reports disconnects back through this connector.
 */
package com.quarevel.pay.device;

import com.quarevel.pay.acty.PbocActivity;
import com.newland.mtype.conn.DeviceConnParams;

public class DeviceConnector {
    PbocActivity activity;
    private SwipDevice connection;

    public DeviceConnector(PbocActivity activity) {
        this.activity = activity;
    }

    public SwipDevice connect(String deviceType, DeviceConnParams connParams) {
        // Each call replaces the stored connection with a newly created device.
        connection = NewlandDevice.create(deviceType);
        connection.init(activity, deviceType, connParams, new ConnectionCloseListener(this));
        return connection;
    }
}
