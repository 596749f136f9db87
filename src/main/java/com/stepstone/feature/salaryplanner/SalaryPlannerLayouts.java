package com.stepstone.feature.salaryplanner;

/**
 * The salary planner's layouts, under the names its screens use.
 */
public final class SalaryPlannerLayouts {

  public static final int sc_fragment_salary_planner_about_you = R.layout.sc_fragment_salary_planner_about_you;

  private SalaryPlannerLayouts() {
  }
}
