package com.stepstone.feature.salaryplanner.questions.company.domain.rules

/** A public employer has no industry sector to choose; any other company type has. */
fun requiresSector(companyType: String) = companyType != "public"
