/*
 * Sorts a category's questions into one group per CategoryGroupType by allowed time, and passes
 * reset, draw and playability checks on to those groups. The group list is filled in enum order,
 * so a type's ordinal is its index in the list, and nextQuestion relies on that. A category counts
 * as playable only when every group is.
 */
package com.king.kingchallenge.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
	private static final long serialVersionUID = 2L;

	private final int id;
	private final String name;
	private final boolean virtual;
	private final List<CategoryGroup> categoryGroups;

	/**
	 * A question goes into each group whose inclusive range holds its allowed time; one with 25
	 * fits neither NORMAL's 30–50 nor FAST's 10–20 and is kept by no group.
	 */
	public Category(int id, String name, boolean isVirtual, List<Question> questions) {
		this.id = id;
		this.name = name;
		this.virtual = isVirtual;

		categoryGroups = new ArrayList<CategoryGroup>();
		for (CategoryGroupType categoryGroupType : CategoryGroupType
				.values()) {
			categoryGroups.add(createCategoryGroup(questions, categoryGroupType));
		}
	}

	public void resetSeenQuestions() {
		for (CategoryGroup categoryGroup : categoryGroups) {
			categoryGroup.resetSeenQuestions();
		}
	}

	public Question nextQuestion(CategoryGroupType type) {
		// Indexes by ordinal, which matches the order in which the constructor added the groups.
		return categoryGroups.get(type.ordinal()).nextQuestion();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public boolean isPlayable() {
		for (CategoryGroup categoryGroup : categoryGroups) {
			if (!categoryGroup.isPlayable()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Questions that fell into no group are not in this list.
	 */
	public List<Question> getQuestions() {
		List<Question> questions = new ArrayList<Question>();
		for (CategoryGroup categoryGroup : categoryGroups) {
			questions.addAll(categoryGroup.getQuestions());
		}
		return questions;
	}

	private CategoryGroup createCategoryGroup(List<Question> questions, CategoryGroupType categoryGroupType) {
		List<Question> subsetQuestions = new ArrayList<Question>();
		for (Question question : questions) {
			if (question.getAllowedTime() >= categoryGroupType.getMin()
					&& question.getAllowedTime() <= categoryGroupType.getMax()) {
				subsetQuestions.add(question);
			}
		}
		// A group is still built when it is short. For example, 13 NORMAL questions give a group
		// marked unplayable, because NORMAL needs 14, but it can still hand out those 13.
		return new CategoryGroup(subsetQuestions, subsetQuestions.size() >= categoryGroupType
				.getRequiredQuestions());
	}

}
