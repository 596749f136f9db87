package com.stepstone.feature.salaryplanner.questions.contributions.domain.rules

/** The company's name is asked only when the company pays social contributions. */
fun requiresCompanyName(companySocialContributions: String) = companySocialContributions == "yes"
