/*
 * Describes one volume for a job: its id and path, flags for processing, snapshot creation and
 * cluster disk placement, the ids of the disks it lies on, and a map of folders. Disk ids can only
 * be appended through addDiskId and tested through resideOnDisk. The other setters return the
 * object for chaining.
 */
package com.company.product.api.plugin.plugins.generic.job.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolumeMappingInfo {

    private String id;
    private String path;
    private Boolean createSnapshot;
    private Boolean process;
    private Boolean onClusterDisk;
    private List<String> diskIds;
    private HashMap<String, String> folders;

    public VolumeMappingInfo(String id, String path, Boolean process, Boolean createSnapshot, Boolean onClusterDisk, HashMap<String, String> folders) {
        this.id = id;
        // A null path is stored as an empty string, so getPath right after construction never
        // returns null. setPath stores its argument as given.
        this.path = path == null ? "" : path;
        this.process = process;
        this.createSnapshot = createSnapshot;
        this.onClusterDisk = onClusterDisk;
        // Starts empty with room for one id and is never replaced, so addDiskId and toString use
        // it directly.
        this.diskIds = new ArrayList<>(1);
        // The caller's map is stored by reference, so changes made through getFolders or by the
        // caller are seen by both.
        this.folders = folders;
    }

    public String getId() {
        return id;
    }

    public VolumeMappingInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getPath() {
        return path;
    }

    public VolumeMappingInfo setPath(String path) {
        this.path = path;
        return this;
    }

    public Boolean getProcess() {
        return process;
    }

    public VolumeMappingInfo setProcess(Boolean process) {
        this.process = process;
        return this;
    }

    public Boolean getCreateSnapshot() {
        return createSnapshot;
    }

    public VolumeMappingInfo setCreateSnapshot(Boolean createSnapshot) {
        this.createSnapshot = createSnapshot;
        return this;
    }

    public Boolean getOnClusterDisk() {
        return onClusterDisk;
    }

    public VolumeMappingInfo setOnClusterDisk(Boolean onClusterDisk) {
        this.onClusterDisk = onClusterDisk;
        return this;
    }

    public VolumeMappingInfo addDiskId(String diskId) {
        diskIds.add(diskId);
        return this;
    }

    /**
     * Exact string match through List.contains. An id added twice still gives true, and an id
     * never added gives false.
     */
    public boolean resideOnDisk(String diskId) {
        return diskIds != null && diskIds.contains(diskId);
    }

    public HashMap<String, String> getFolders() {
        return folders;
    }

    @Override
    public String toString() {
        // Disk ids are joined with commas, so ids "a" and "b" print as diskIds=a,b. The folders
        // map is not printed.
        return "VolumeMappingInfo{" +
                "\nid='" + id + '\'' +
                ",\n path='" + path + '\'' +
                ",\n createSnapshot=" + createSnapshot +
                ",\n process=" + process +
                ",\n onClusterDisk=" + onClusterDisk +
                ",\n diskIds=" + String.join(",", diskIds) +
                '}';
    }
}
