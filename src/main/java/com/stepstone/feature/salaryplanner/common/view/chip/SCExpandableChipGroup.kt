/*
 * Shows a group of skill chips with a label that switches between showing more and fewer of them.
 * The expand state lives in a BehaviorSubject. While the view is attached, every emission
 * re-applies chip visibility from the current selected skills, and clicks or setSelectedSkills
 * push new values into it.
 */
package com.stepstone.feature.salaryplanner.common.view.chip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.chip.Chip
import com.stepstone.base.util.view.getChildViews
import com.stepstone.base.util.view.hideChip
import com.stepstone.base.util.view.showChip
import com.stepstone.feature.salaryplanner.R
import com.stepstone.feature.salaryplanner.common.view.chip.ExpandState.Collapsed
import com.stepstone.feature.salaryplanner.common.view.chip.ExpandState.Expanded
import com.stepstone.feature.salaryplanner.mapper.chip.ChipSkillMapper
import com.stepstone.feature.salaryplanner.survey.domain.model.skill.Skill
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.sc_layout_expandable_chip_group.view.*

class SCExpandableChipGroup(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    // Starts Collapsed, so value is set from the start and a new subscriber immediately receives
    // the current state.
    private val expandedState: BehaviorSubject<ExpandState> = BehaviorSubject.createDefault(Collapsed)
    private var expandSubscription: Disposable? = null
    private var selectedSkills: List<Skill> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.sc_layout_expandable_chip_group, this, true)
        orientation = VERTICAL
        expandableText.setOnClickListener(this)

    }

    private fun expandChips(selectedSkills: List<Skill>) {
        val chips = expandableChipGroup.getChildViews().map { view -> view as Chip }

        // Collapsed state: of the chips whose skill is not selected, the first MAX_COLLAPSED_CHIPS
        // get hideChip and all others, selected ones included, get showChip; with 12 chips and 2
        // selected, 8 are hidden and 4 shown.
        val skillsNotVisible = chips.filter { chip -> !(selectedSkills.contains(ChipSkillMapper.toSkill(chip))) }

        val skillsToShow = skillsNotVisible.take(MAX_COLLAPSED_CHIPS)
        val skillsToHide = (chips - skillsToShow)

        skillsToShow.forEach { it.hideChip() }
        skillsToHide.forEach { it.showChip() }
    }

    private fun collapseChips(selectedSkills: List<Skill>) {
        val chips = expandableChipGroup.getChildViews().map { view -> view as Chip }

        val skillsNotVisible = chips.filter { chip -> !(selectedSkills.contains(ChipSkillMapper.toSkill(chip))) }

        // Expanded state only hides unselected chips; selected chips keep whatever visibility they
        // already had.
        skillsNotVisible.forEach { it.hideChip() }
    }

    // With 10 chips and 2 selected, 2 >= 10 - 8, so the label is hidden; with 12 chips it stays
    // visible.
    private fun shouldHideExpand(chips: List<View>) = selectedSkills.size >= (chips.size - MAX_COLLAPSED_CHIPS) || chips.isEmpty()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        expandSubscription = expandedState.subscribe {
            when (it) {
                Collapsed -> expandChips(selectedSkills)
                Expanded -> collapseChips(selectedSkills)
            }
        }
    }

    override fun onClick(view: View?) {
        toggleExpandLabel()
        expandedState.onNext(currentState())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandSubscription?.dispose()
    }

    fun setSelectedSkills(selectedSkills: List<Skill>) {
        this.selectedSkills = selectedSkills
        expandableText.visibility = if (shouldHideExpand(expandableChipGroup.getChildViews())) {
            View.GONE
        } else View.VISIBLE
        // Re-emits the unchanged state so the subscriber reapplies visibility for the new
        // selection; while detached nothing runs until the next attach replays it.
        expandedState.onNext(expandedState.value!!)
    }

    private fun toggleExpandLabel() {
        // Any text other than the show-more string becomes show-more.
        expandableText.text = if (expandableText.text == resources.getString(R.string.salary_planner_survey_badges_show_more)) {
            resources.getString(R.string.salary_planner_survey_badges_show_less)
        } else {
            resources.getString(R.string.salary_planner_survey_badges_show_more)
        }
    }

    private fun currentState() = expandedState.value!!.toggle()

    private companion object {
        const val MAX_COLLAPSED_CHIPS = 8
    }
}
