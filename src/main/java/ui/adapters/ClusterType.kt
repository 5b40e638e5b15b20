/*
 * Names the cluster kinds a teaser row can belong to, including none.
 */
package ui.adapters

/**
 * The cluster a teaser delegate's rows sit in; delegates size their rows by it.
 */
enum class ClusterType {
    NONE,
    UPSELLING_CLUSTER,
    PARTNER_CLUSTER
}
