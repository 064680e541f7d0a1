/*
 * Carries the inputs of a file-level restore copy: the source transporter and target VM agent, the
 * paths and their types, the recovery path and the overwrite behaviour.
 */
package com.company.product.api.plugin.features.flr.call;

import com.company.product.api.plugin.features.flr.FlrConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Get from Transporter the items identified with systemFilePaths, then copy them on the VM
 */
@Data
@Accessors(chain = true)
@AllArgsConstructor
public class FlrCopyFileFromTransporterToVmAgentRequest {
    private TransporterHostInfo sourceTransporter;
    private TransporterHostInfo targetVmAgent;
    private List<String> systemFilePaths;
    private List<Integer> systemFilePathTypes;
    private String recoveryPath;
    private FlrConstants.OVERWRITE_BEHAVIOUR overwriteBehaviour;
}
