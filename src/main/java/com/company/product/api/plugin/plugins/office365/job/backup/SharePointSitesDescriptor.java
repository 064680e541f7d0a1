package com.company.product.api.plugin.plugins.office365.job.backup;

/**
 * The SharePoint sites an Office 365 backup job covers.
 */
public class SharePointSitesDescriptor {
}
