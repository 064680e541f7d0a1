/*
 * Transporter description for the VMware plugin that adds a VM managed-object id and its
 * hypervisor host info to the base TransporterHostInfo. Both constructors hand the connection
 * settings to the superclass and then store the two extra fields, which have no setters and so
 * stay fixed after construction.
 */
package com.company.product.api.plugin.plugins.vmware.transporter.model;

import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;

public class VmwareTransporterHostInfo extends TransporterHostInfo {

	private VmwareHypervisorHostInfo hostInfo;
	private String vmMorId;

	/**
	 * Variant without credentials: forwards the settings to the matching superclass constructor.
	 */
	public VmwareTransporterHostInfo(String name, String vmMorId, VmwareHypervisorHostInfo vmHostInfo, String host, Integer port, Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad, TransporterConstants.LOGGING_LEVEL loggingLevel, byte[] key, byte[] fingerprint, boolean isProxyTransporter, String publicIp, Integer publicPort, String uuid, boolean isActiveDirectConnect, Integer internalPort) {
		super(name, host, port, dataPortRangeStart, dataPortRangeEnd, maxLoad, loggingLevel, key, fingerprint, isProxyTransporter, publicIp, publicPort, uuid, isActiveDirectConnect, internalPort);

		this.vmMorId = vmMorId;
		this.hostInfo = vmHostInfo;
	}

	/**
	 * Credential variant: forwards username and password to a different superclass constructor and
	 * passes null in the slot after fingerprint.
	 */
	public VmwareTransporterHostInfo(String name, String vmMorId, VmwareHypervisorHostInfo vmHostInfo, String host, Integer port, Integer dataPortRangeStart, Integer dataPortRangeEnd, Integer maxLoad, String username, String password, TransporterConstants.LOGGING_LEVEL loggingLevel, byte[] key, byte[] fingerprint, boolean isProxyTransporter, String publicIp, Integer publicPort, String uuid, boolean isActiveDirectConnect, Integer internalPort) {
		super(name, host, port, dataPortRangeStart, dataPortRangeEnd, maxLoad, username, password, loggingLevel, key, fingerprint, null, isProxyTransporter, publicIp, publicPort, uuid, isActiveDirectConnect, internalPort);

		this.vmMorId = vmMorId;
		this.hostInfo = vmHostInfo;
	}

	public String getVmMorId() {
		return vmMorId;
	}

	public VmwareHypervisorHostInfo getHostInfo() {
		return hostInfo;
	}

	/**
	 * Prints the two VMware fields first, then appends the superclass output after the closing
	 * brace.
	 */
	@Override
	public String toString() {
		return "VmwareTransporterHostInfo{" +
				"hostInfo=" + hostInfo +
				", vmMorId='" + vmMorId + '\'' +
				"} " + super.toString();
	}
}
