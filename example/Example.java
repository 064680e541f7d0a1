/*
 * Runs with no arguments and no input, and every host value is a literal for localhost. The
 * transporter is built first because the repository constructor takes it. The VMware host and the
 * journal host then go into the request, and the token is set before either toJson call so that
 * both renderings carry it.
 */
import com.company.product.api.plugin.features.realtime.replication.call.MonitorSnapshotRequest;
import com.company.product.api.plugin.features.repository.RepositoryConstants;
import com.company.product.api.plugin.features.repository.model.PluginBackupRepository;
import com.company.product.api.plugin.features.transporter.TransporterConstants;
import com.company.product.api.plugin.features.transporter.model.TransporterHostInfo;
import com.company.product.api.plugin.misc.Credential;
import com.company.product.api.plugin.plugins.vmware.common.VmwareHypervisorHostInfo;
import com.company.product.api.plugin.plugins.vmware.job.replication.RealtimeReplicationHostInfo;

import java.util.List;

/**
 * Builds a transporter, a repository on it and a credential, prints them with their secrets
 * masked, then prints a MONITOR_SNAPSHOT request as JSON, masked and in full.
 */
public class Example {

    /**
     * Declares throws Exception because toJson can throw GenericException; any failure ends the
     * program with a stack trace.
     */
    public static void main(String[] args) throws Exception {
        TransporterHostInfo transporter = new TransporterHostInfo("transporter-1", "localhost", 9446, 9447, 9450, 4,
                "admin", "transporter-secret", TransporterConstants.LOGGING_LEVEL.INFO, null, null, 22, false,
                null, null, "t-1", false, null);
        // Takes the transporter built above, so that object has to exist before this call.
        PluginBackupRepository repository = new PluginBackupRepository(1L, "r-1",
                RepositoryConstants.DATA_STORAGE_TYPE.FOREVER_INCREMENTAL, RepositoryConstants.TYPE.LOCAL, "/backups",
                "local repository", null, null, null, null, transporter, RepositoryConstants.COMPRESSION.DISABLED,
                false, false, "repository-secret", false, false, null, false, false, false, null, null, null, false);
        Credential credential = new Credential(List.of("localhost"), "root", "credential-secret");

        // Each println renders the object through its toString.
        System.out.println(transporter);
        System.out.println(repository);
        System.out.println(credential);

        VmwareHypervisorHostInfo source = new VmwareHypervisorHostInfo("esxi-1", "localhost", 443, "root",
                "host-secret", false, null, null);
        RealtimeReplicationHostInfo journal = new RealtimeReplicationHostInfo("localhost", 9500, null, null);
        // The disk list holds a single string; the other numbers and the nulls are passed to the
        // request as given.
        MonitorSnapshotRequest request = new MonitorSnapshotRequest(source, "AA:BB", journal, "vm-42",
                List.of("disk-1:disk-2"), 10, null, null, 15, 9501);
        // Set before both toJson calls so that each rendering includes the token.
        request.setTargetToken("token-secret");
        // true asks for the logging form, in which passwords and tokens are written as ******.
        System.out.println(request.toJson(true));
        // false writes the secrets in full, so this line puts them on standard output.
        System.out.println(request.toJson(false));
    }
}
