/*
 * Holds ids of the default search radius and default experiment integer resources.
 */
package app.settings.resources;

/**
 * Integer resource ids.
 */
public final class ExperimentIds {

    public static final int sc_setting_search_criteria_default_radius = 2131427366;

    public static final int int_experiment_default_value = 2131427342;

}
