/*
 * Empty ContainerActivity subclass; BusService.getContainerActivityNames lists its class name.
 */
package com.privetix.paidashisdk;

import com.privetix.hostsdk.ContainerActivity;

public class AdoonContainerAcitivitySingleTask2 extends ContainerActivity {
}
