/*
 * Adds nothing to BindDeviceReq; it reuses that class's tid and vdata fields.
 */
package com.md.smart.home.api.req;

public class GetDeviceStatusReq extends BindDeviceReq {
}
