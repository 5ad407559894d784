/*
 * Holds the action strings that name bus broadcasts and the service init-data entry.
 */
package com.privetix.protocols;

public class Keys {
	public static class APBusKeys {
		public static String svcInitDataAction = "aiapi_bus_svc_init_data";
		public static String broadcastInitAction = "aiapi_bus_broadcast_action_init";
		public static String broadcastPostAction = "aiapi_bus_broadcast_action_post";
	}
}
