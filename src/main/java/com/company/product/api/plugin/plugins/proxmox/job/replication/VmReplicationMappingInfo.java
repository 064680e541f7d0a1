/*
 * Carries a pool id plus the vdisk and vnic string-to-string maps that the replication job exposes
 * through its mapping getters. The constructor stores the given maps by reference, and no method
 * replaces them afterwards.
 */
package com.company.product.api.plugin.plugins.proxmox.job.replication;

import java.util.Map;

public class VmReplicationMappingInfo {

	private Map<String, String> vdiskMapping;
	private Map<String, String> vnicMapping;
	private String poolId;

	public VmReplicationMappingInfo(String poolId, Map<String, String> vdiskMapping, Map<String, String> vnicMapping) {
		this.vdiskMapping = vdiskMapping;
		this.vnicMapping = vnicMapping;
		this.poolId = poolId;
	}

	public Map<String, String> getVdiskMapping() {
		return vdiskMapping;
	}

	public Map<String, String> getVnicMapping() {
		return vnicMapping;
	}

	public String getPoolId() {
		return poolId;
	}

	@Override
	public String toString() {
		return "VmReplicationMappingInfo{" +
				"vdiskMapping=" + vdiskMapping +
				", vnicMapping=" + vnicMapping +
				", poolId='" + poolId + '\'' +
				'}';
	}
}
