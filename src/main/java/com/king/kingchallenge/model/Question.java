/*
 * Immutable question with a correct answer, three wrong answers, an allowed time and details of
 * the user tied to it. It is made only through the nested Builder, because the constructor is
 * private, and build checks every field first. Category reads the allowed time to put questions
 * into time bands, and ShowQuestion reads the answers to shuffle them.
 */
package com.king.kingchallenge.model;

import java.io.Serializable;

public class Question implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int id;
	/**
	 * Compared with the CategoryGroupType ranges to choose which groups the question joins.
	 */
	private final int allowedTime;
	private final String question;
	/**
	 * ShowQuestion treats this as original option 1, and that is how a picked answer is judged
	 * correct.
	 */
	private final String correctAnswer;
	private final String wrongAnswer1;
	private final String wrongAnswer2;
	private final String wrongAnswer3;
	private final String userFirstName;
	private final String userOffice;
	private final String userJobTitle;

	/**
	 * Parameter order differs from field order, since allowedTime comes after the answers, and
	 * build passes it in that position.
	 */
	private Question(int id, String question, String correctAnswer, String wrongAnswer1, String wrongAnswer2, String wrongAnswer3, int allowedTime, String userFirstName, String userOffice, String userJobTitle) {
		this.id = id;
		this.allowedTime = allowedTime;
		this.question = question;
		this.correctAnswer = correctAnswer;
		this.wrongAnswer1 = wrongAnswer1;
		this.wrongAnswer2 = wrongAnswer2;
		this.wrongAnswer3 = wrongAnswer3;
		this.userFirstName = userFirstName;
		this.userOffice = userOffice;
		this.userJobTitle = userJobTitle;
	}

	public int getId() {
		return id;
	}

	public int getAllowedTime() {
		return allowedTime;
	}

	public String getQuestion() {
		return question;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public String getWrongAnswer1() {
		return wrongAnswer1;
	}

	public String getWrongAnswer2() {
		return wrongAnswer2;
	}

	public String getWrongAnswer3() {
		return wrongAnswer3;
	}

	public String getUserFirstName() {
		return userFirstName;
	}

	public String getUserOffice() {
		return userOffice;
	}

	public String getUserJobTitle() {
		return userJobTitle;
	}

	/**
	 * Fields start at 0 or null and build rejects those defaults, so every setter must be called.
	 * Each setter returns the builder, so calls can be chained.
	 */
	public static class Builder {
		private int id;
		private int allowedTime;
		private String question;
		private String correctAnswer;
		private String wrongAnswer1;
		private String wrongAnswer2;
		private String wrongAnswer3;
		private String userFirstName;
		private String userOffice;
		private String userJobTitle;

		public Builder setId(int id) {
			this.id = id;
			return this;
		}

		public Builder setAllowedTime(int allowedTime) {
			this.allowedTime = allowedTime;
			return this;
		}

		public Builder setQuestion(String question) {
			this.question = question;
			return this;
		}

		public Builder setCorrectAnswer(String correctAnswer) {
			this.correctAnswer = correctAnswer;
			return this;
		}

		public Builder setWrongAnswer1(String wrongAnswer1) {
			this.wrongAnswer1 = wrongAnswer1;
			return this;
		}

		public Builder setWrongAnswer2(String wrongAnswer2) {
			this.wrongAnswer2 = wrongAnswer2;
			return this;
		}

		public Builder setWrongAnswer3(String wrongAnswer3) {
			this.wrongAnswer3 = wrongAnswer3;
			return this;
		}

		public Builder setUserFirstName(String userFirstName) {
			this.userFirstName = userFirstName;
			return this;
		}

		public Builder setUserOffice(String userOffice) {
			this.userOffice = userOffice;
			return this;
		}

		public Builder setUserJobTitle(String userJobTitle) {
			this.userJobTitle = userJobTitle;
			return this;
		}

		/**
		 * Checks run in order and stop at the first failure, so a builder missing both id and
		 * question reports only id. Empty strings and negative numbers pass.
		 */
		public Question build() {
			verifyNotZero(id, "id");
			verifyNotZero(allowedTime, "allowedTime");
			verifyNotNull(question, "question");
			verifyNotNull(correctAnswer, "correctAnswer");
			verifyNotNull(wrongAnswer1, "wrongAnswer1");
			verifyNotNull(wrongAnswer2, "wrongAnswer2");
			verifyNotNull(wrongAnswer3, "wrongAnswer3");
			verifyNotNull(userFirstName, "userFirstName");
			verifyNotNull(userOffice, "userOffice");
			verifyNotNull(userJobTitle, "userJobTitle");
			return new Question(id, question, correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3, allowedTime, userFirstName, userOffice, userJobTitle);
		}

		/**
		 * Throws a plain RuntimeException that names the missing field.
		 */
		private void verifyNotNull(String param, String parameterName) {
			if (param == null) {
				throw new RuntimeException(String.format("Parameter %s must be set and not null", parameterName));
			}
		}

		/**
		 * Zero counts as unset, so an id or allowed time of 0 cannot be built.
		 */
		private void verifyNotZero(int param, String parameterName) {
			if (param == 0) {
				throw new RuntimeException(String.format("Parameter %s must be set and not 0", parameterName));
			}
		}
	}
}
