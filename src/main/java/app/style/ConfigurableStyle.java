/*
 * Builds an immutable style once, at construction, by resolving every length and rule from three
 * layers: whatever configure puts in a Builder wins, then the optional base source's set values,
 * then BaseStyle's own defaults. The constructor stores base and tag, then applyDefaults fills a
 * fresh Builder from the base, lets the subclass override it, and copies each result or fallback
 * into a field that the final getters return. It also records in a bit set which groups of rules
 * are still the base's very instances.
 */
package app.style;

import app.style.model.Length;
import app.style.model.Owner;
import app.style.model.Rule;
import app.style.model.StyleSource;

public abstract class ConfigurableStyle extends BaseStyle {

	/**
	 * Optional parent; when null only configure and BaseStyle's defaults supply values, and
	 * getSource returns null.
	 */
	private final StyleSource base;
	/**
	 * Kept only for subclasses through getTag; nothing here reads it.
	 */
	private final Object tag;
	/**
	 * Resolved lengths, written once by applyDefaults and never changed; transient, so Java
	 * serialization skips them. Start/end and left/right are resolved independently; nothing here
	 * maps one onto the other.
	 */
	private transient Length startLength;
	private transient Length endLength;
	private transient Length topLength;
	private transient Length bottomLength;
	private transient Length leftLength;
	private transient Length rightLength;
	private transient Length widthLength;
	private transient Length heightLength;
	private transient Length minLength;
	private transient Length maxLength;
	private transient Length defaultLength;
	private transient Length fallbackLength;
	/**
	 * Resolved rules, filled the same way as the lengths.
	 */
	private transient Rule startRule;
	private transient Rule endRule;
	private transient Rule topRule;
	private transient Rule bottomRule;
	private transient Rule leftRule;
	private transient Rule rightRule;
	private transient Rule sizeRule;
	private transient Rule colorRule;
	private transient Rule shapeRule;
	private transient Rule alignRule;
	private transient Rule gravityRule;
	private transient Rule weightRule;
	private transient Rule spacingRule;
	private transient Rule tintRule;
	private transient Rule strokeRule;
	private transient Rule fillRule;
	private transient Rule cornerRule;
	private transient Rule shadowRule;
	private transient Rule insetRule;
	private transient Rule offsetRule;
	private transient Rule scaleRule;
	private transient Rule visibilityRule;
	private transient Rule clipRule;
	/**
	 * Bits 1, 2 and 4, each set when a group of rules are the same objects the base returns; 0
	 * without a base.
	 */
	private transient int flags;

	/**
	 * base and tag are assigned before applyDefaults, so configure can already read them through
	 * getBase and getTag.
	 */
	protected ConfigurableStyle(StyleSource base, Object tag) {
		this.base = base;
		this.tag = tag;
		applyDefaults();
	}

	/**
	 * Called only from the constructor; every field is assigned exactly once here.
	 */
	private void applyDefaults() {
		// Example of the precedence: with a base whose topLength is set and a configure that
		// leaves topLength null, the base's value is kept; if the base's topLength is null or
		// unset, BaseStyle's getTopLength supplies it.
		Builder builderLocal = new Builder();
		StyleSource baseLocal = this.base;
		if (baseLocal != null) {
			builderLocal.copyFrom(baseLocal);
		}
		// Runs after the copy so its assignments override the base. Because this is still the
		// superclass constructor, subclass instance fields hold their default values while
		// configure runs.
		configure(builderLocal);

		Length startLengthLocal = builderLocal.startLength;
		// super is required: this class's own final getters return these same fields, which are
		// still null here.
		this.startLength = startLengthLocal != null ? startLengthLocal : super.getStartLength();
		Length endLengthLocal = builderLocal.endLength;
		this.endLength = endLengthLocal != null ? endLengthLocal : super.getEndLength();
		Length topLengthLocal = builderLocal.topLength;
		this.topLength = topLengthLocal != null ? topLengthLocal : super.getTopLength();
		Length bottomLengthLocal = builderLocal.bottomLength;
		this.bottomLength = bottomLengthLocal != null ? bottomLengthLocal : super.getBottomLength();
		Length leftLengthLocal = builderLocal.leftLength;
		this.leftLength = leftLengthLocal != null ? leftLengthLocal : super.getLeftLength();
		Length rightLengthLocal = builderLocal.rightLength;
		this.rightLength = rightLengthLocal != null ? rightLengthLocal : super.getRightLength();
		Length widthLengthLocal = builderLocal.widthLength;
		this.widthLength = widthLengthLocal != null ? widthLengthLocal : super.getWidthLength();
		Length heightLengthLocal = builderLocal.heightLength;
		this.heightLength = heightLengthLocal != null ? heightLengthLocal : super.getHeightLength();
		Length minLengthLocal = builderLocal.minLength;
		this.minLength = minLengthLocal != null ? minLengthLocal : super.getMinLength();
		Length maxLengthLocal = builderLocal.maxLength;
		this.maxLength = maxLengthLocal != null ? maxLengthLocal : super.getMaxLength();
		Length defaultLengthLocal = builderLocal.defaultLength;
		this.defaultLength = defaultLengthLocal != null ? defaultLengthLocal : super.getDefaultLength();
		Length fallbackLengthLocal = builderLocal.fallbackLength;
		this.fallbackLength = fallbackLengthLocal != null ? fallbackLengthLocal : super.getFallbackLength();

		// Rules resolve exactly as lengths do.
		Rule startRuleLocal = builderLocal.startRule;
		this.startRule = startRuleLocal != null ? startRuleLocal : super.getStartRule();
		Rule endRuleLocal = builderLocal.endRule;
		this.endRule = endRuleLocal != null ? endRuleLocal : super.getEndRule();
		Rule topRuleLocal = builderLocal.topRule;
		this.topRule = topRuleLocal != null ? topRuleLocal : super.getTopRule();
		Rule bottomRuleLocal = builderLocal.bottomRule;
		this.bottomRule = bottomRuleLocal != null ? bottomRuleLocal : super.getBottomRule();
		Rule leftRuleLocal = builderLocal.leftRule;
		this.leftRule = leftRuleLocal != null ? leftRuleLocal : super.getLeftRule();
		Rule rightRuleLocal = builderLocal.rightRule;
		this.rightRule = rightRuleLocal != null ? rightRuleLocal : super.getRightRule();
		Rule sizeRuleLocal = builderLocal.sizeRule;
		this.sizeRule = sizeRuleLocal != null ? sizeRuleLocal : super.getSizeRule();
		Rule colorRuleLocal = builderLocal.colorRule;
		this.colorRule = colorRuleLocal != null ? colorRuleLocal : super.getColorRule();
		Rule shapeRuleLocal = builderLocal.shapeRule;
		this.shapeRule = shapeRuleLocal != null ? shapeRuleLocal : super.getShapeRule();
		Rule alignRuleLocal = builderLocal.alignRule;
		this.alignRule = alignRuleLocal != null ? alignRuleLocal : super.getAlignRule();
		Rule gravityRuleLocal = builderLocal.gravityRule;
		this.gravityRule = gravityRuleLocal != null ? gravityRuleLocal : super.getGravityRule();
		Rule weightRuleLocal = builderLocal.weightRule;
		this.weightRule = weightRuleLocal != null ? weightRuleLocal : super.getWeightRule();
		Rule spacingRuleLocal = builderLocal.spacingRule;
		this.spacingRule = spacingRuleLocal != null ? spacingRuleLocal : super.getSpacingRule();
		Rule tintRuleLocal = builderLocal.tintRule;
		this.tintRule = tintRuleLocal != null ? tintRuleLocal : super.getTintRule();
		Rule strokeRuleLocal = builderLocal.strokeRule;
		this.strokeRule = strokeRuleLocal != null ? strokeRuleLocal : super.getStrokeRule();
		Rule fillRuleLocal = builderLocal.fillRule;
		this.fillRule = fillRuleLocal != null ? fillRuleLocal : super.getFillRule();
		Rule cornerRuleLocal = builderLocal.cornerRule;
		this.cornerRule = cornerRuleLocal != null ? cornerRuleLocal : super.getCornerRule();
		Rule shadowRuleLocal = builderLocal.shadowRule;
		this.shadowRule = shadowRuleLocal != null ? shadowRuleLocal : super.getShadowRule();
		Rule insetRuleLocal = builderLocal.insetRule;
		this.insetRule = insetRuleLocal != null ? insetRuleLocal : super.getInsetRule();
		Rule offsetRuleLocal = builderLocal.offsetRule;
		this.offsetRule = offsetRuleLocal != null ? offsetRuleLocal : super.getOffsetRule();
		Rule scaleRuleLocal = builderLocal.scaleRule;
		this.scaleRule = scaleRuleLocal != null ? scaleRuleLocal : super.getScaleRule();
		Rule visibilityRuleLocal = builderLocal.visibilityRule;
		this.visibilityRule = visibilityRuleLocal != null ? visibilityRuleLocal : super.getVisibilityRule();
		Rule clipRuleLocal = builderLocal.clipRule;
		this.clipRule = clipRuleLocal != null ? clipRuleLocal : super.getClipRule();

		// Bit flags marking which groups of rules are still the base's own instances.
		StyleSource baseLocal2 = this.base;
		int flagsLocal = 0;
		if (baseLocal2 != null) {
			// Identity, not equals: a group counts only when every resolved rule is the exact
			// object the base returns now, which holds when the base's rule was set and configure
			// left it alone, or when BaseStyle's default is that same object. The base getters run
			// again here, so a base that makes a new rule per call never matches. Example: a base
			// with all rules set and a configure that replaces only endRule gives 1 | 4 = 5.
			flagsLocal = (this.sizeRule == this.base.getSizeRule() && this.leftRule == this.base.getLeftRule() &&
					this.topRule == this.base.getTopRule() && this.startRule == this.base.getStartRule()) ? 1 : 0;
			flagsLocal |= (this.endRule == this.base.getEndRule()) ? 2 : 0;
			flagsLocal |= (this.insetRule == this.base.getInsetRule() && this.shadowRule == this.base.getShadowRule() &&
					this.spacingRule == this.base.getSpacingRule()) ? 4 : 0;
		}
		this.flags = flagsLocal;
	}
	
	/**
	 * Subclass hook that assigns builder fields; any it leaves null fall back to the base or
	 * BaseStyle. It runs once per instance, from the constructor, and changes to the builder after
	 * it returns have no effect.
	 */
	protected abstract void configure(Builder builderLocal);

	/**
	 * Exposes the parent given to the constructor, possibly null.
	 */
	protected final StyleSource getBase() {
		return this.base;
	}

	protected final Object getTag() {
		return this.tag;
	}

	/**
	 * Final getters return the values fixed at construction; subclasses cannot override them, only
	 * steer them through configure.
	 */
	@Override
	public final Length getStartLength() {
		return this.startLength;
	}

	@Override
	public final Length getEndLength() {
		return this.endLength;
	}

	@Override
	public final Length getTopLength() {
		return this.topLength;
	}

	@Override
	public final Length getBottomLength() {
		return this.bottomLength;
	}

	@Override
	public final Length getLeftLength() {
		return this.leftLength;
	}

	@Override
	public final Length getRightLength() {
		return this.rightLength;
	}

	@Override
	public final Length getWidthLength() {
		return this.widthLength;
	}

	@Override
	public final Length getHeightLength() {
		return this.heightLength;
	}

	@Override
	public final Length getMinLength() {
		return this.minLength;
	}

	@Override
	public final Length getMaxLength() {
		return this.maxLength;
	}

	@Override
	public final Length getDefaultLength() {
		return this.defaultLength;
	}

	@Override
	public final Length getFallbackLength() {
		return this.fallbackLength;
	}

	/**
	 * Each rule getter returns the object resolved at construction, so identity comparisons
	 * against it stay stable.
	 */
	@Override
	public final Rule getStartRule() {
		return this.startRule;
	}

	@Override
	public final Rule getEndRule() {
		return this.endRule;
	}

	@Override
	public final Rule getTopRule() {
		return this.topRule;
	}

	@Override
	public final Rule getBottomRule() {
		return this.bottomRule;
	}

	@Override
	public final Rule getLeftRule() {
		return this.leftRule;
	}

	@Override
	public final Rule getRightRule() {
		return this.rightRule;
	}

	@Override
	public final Rule getSizeRule() {
		return this.sizeRule;
	}

	@Override
	public final Rule getColorRule() {
		return this.colorRule;
	}

	@Override
	public final Rule getShapeRule() {
		return this.shapeRule;
	}

	@Override
	public final Rule getAlignRule() {
		return this.alignRule;
	}

	@Override
	public final Rule getGravityRule() {
		return this.gravityRule;
	}

	@Override
	public final Rule getWeightRule() {
		return this.weightRule;
	}

	@Override
	public final Rule getSpacingRule() {
		return this.spacingRule;
	}

	@Override
	public final Rule getTintRule() {
		return this.tintRule;
	}

	@Override
	public final Rule getStrokeRule() {
		return this.strokeRule;
	}

	@Override
	public final Rule getFillRule() {
		return this.fillRule;
	}

	@Override
	public final Rule getCornerRule() {
		return this.cornerRule;
	}

	@Override
	public final Rule getShadowRule() {
		return this.shadowRule;
	}

	@Override
	public final Rule getInsetRule() {
		return this.insetRule;
	}

	@Override
	public final Rule getOffsetRule() {
		return this.offsetRule;
	}

	@Override
	public final Rule getScaleRule() {
		return this.scaleRule;
	}

	@Override
	public final Rule getVisibilityRule() {
		return this.visibilityRule;
	}

	@Override
	public final Rule getClipRule() {
		return this.clipRule;
	}

	/**
	 * Delegates to the base's owner; null when there is no base.
	 */
	@Override
	public Owner getSource() {
		StyleSource baseLocal = this.base;
		return baseLocal != null ? baseLocal.getSource() : null;
	}

	/**
	 * Scratch holder used only while applyDefaults runs; configure writes its public fields
	 * directly. The constructor is package-private, so code outside app.style only gets one
	 * through configure.
	 */
	public static final class Builder {

		/**
		 * A null field means not given; applyDefaults then falls back to BaseStyle.
		 */
		public Length startLength;
		public Length endLength;
		public Length topLength;
		public Length bottomLength;
		public Length leftLength;
		public Length rightLength;
		public Length widthLength;
		public Length heightLength;
		public Length minLength;
		public Length maxLength;
		public Length defaultLength;
		public Length fallbackLength;
		public Rule startRule;
		public Rule endRule;
		public Rule topRule;
		public Rule bottomRule;
		public Rule leftRule;
		public Rule rightRule;
		public Rule sizeRule;
		public Rule colorRule;
		public Rule shapeRule;
		public Rule alignRule;
		public Rule gravityRule;
		public Rule weightRule;
		public Rule spacingRule;
		public Rule tintRule;
		public Rule strokeRule;
		public Rule fillRule;
		public Rule cornerRule;
		public Rule shadowRule;
		public Rule insetRule;
		public Rule offsetRule;
		public Rule scaleRule;
		public Rule visibilityRule;
		public Rule clipRule;

		/**
		 * Absent means null or reporting isSet false, so a base's unset rule is never copied.
		 */
		private static boolean hasRule(Rule rule) {
			return rule != null && rule.isSet();
		}

		/**
		 * Same test for lengths.
		 */
		private static boolean hasLength(Length length) {
			return length != null && length.isSet();
		}
		
		/**
		 * Overwrites a builder field only with a set base value and leaves the rest as they were;
		 * the argument must be non-null since its getters are called directly. On the fresh
		 * builder in applyDefaults, skipped fields stay null until configure or the BaseStyle
		 * fallback fills them.
		 */
		public void copyFrom(StyleSource baseLocal) {
			// Each block reads the base getter once and keeps that object itself, so the builder
			// and the base share it.
			Length lengthLocal = baseLocal.getStartLength();
			if (hasLength(lengthLocal)) {
				this.startLength = lengthLocal;
			}
			lengthLocal = baseLocal.getEndLength();
			if (hasLength(lengthLocal)) {
				this.endLength = lengthLocal;
			}
			lengthLocal = baseLocal.getTopLength();
			if (hasLength(lengthLocal)) {
				this.topLength = lengthLocal;
			}
			lengthLocal = baseLocal.getBottomLength();
			if (hasLength(lengthLocal)) {
				this.bottomLength = lengthLocal;
			}
			lengthLocal = baseLocal.getLeftLength();
			if (hasLength(lengthLocal)) {
				this.leftLength = lengthLocal;
			}
			lengthLocal = baseLocal.getRightLength();
			if (hasLength(lengthLocal)) {
				this.rightLength = lengthLocal;
			}
			lengthLocal = baseLocal.getWidthLength();
			if (hasLength(lengthLocal)) {
				this.widthLength = lengthLocal;
			}
			lengthLocal = baseLocal.getHeightLength();
			if (hasLength(lengthLocal)) {
				this.heightLength = lengthLocal;
			}
			lengthLocal = baseLocal.getMinLength();
			if (hasLength(lengthLocal)) {
				this.minLength = lengthLocal;
			}
			lengthLocal = baseLocal.getMaxLength();
			if (hasLength(lengthLocal)) {
				this.maxLength = lengthLocal;
			}
			lengthLocal = baseLocal.getDefaultLength();
			if (hasLength(lengthLocal)) {
				this.defaultLength = lengthLocal;
			}
			lengthLocal = baseLocal.getFallbackLength();
			if (hasLength(lengthLocal)) {
				this.fallbackLength = lengthLocal;
			}
			// Rules are copied under the same test as the lengths above.
			Rule ruleLocal = baseLocal.getStartRule();
			if (hasRule(ruleLocal)) {
				this.startRule = ruleLocal;
			}
			ruleLocal = baseLocal.getEndRule();
			if (hasRule(ruleLocal)) {
				this.endRule = ruleLocal;
			}
			ruleLocal = baseLocal.getTopRule();
			if (hasRule(ruleLocal)) {
				this.topRule = ruleLocal;
			}
			ruleLocal = baseLocal.getBottomRule();
			if (hasRule(ruleLocal)) {
				this.bottomRule = ruleLocal;
			}
			ruleLocal = baseLocal.getLeftRule();
			if (hasRule(ruleLocal)) {
				this.leftRule = ruleLocal;
			}
			ruleLocal = baseLocal.getRightRule();
			if (hasRule(ruleLocal)) {
				this.rightRule = ruleLocal;
			}
			ruleLocal = baseLocal.getSizeRule();
			if (hasRule(ruleLocal)) {
				this.sizeRule = ruleLocal;
			}
			ruleLocal = baseLocal.getColorRule();
			if (hasRule(ruleLocal)) {
				this.colorRule = ruleLocal;
			}
			ruleLocal = baseLocal.getShapeRule();
			if (hasRule(ruleLocal)) {
				this.shapeRule = ruleLocal;
			}
			ruleLocal = baseLocal.getAlignRule();
			if (hasRule(ruleLocal)) {
				this.alignRule = ruleLocal;
			}
			ruleLocal = baseLocal.getGravityRule();
			if (hasRule(ruleLocal)) {
				this.gravityRule = ruleLocal;
			}
			ruleLocal = baseLocal.getWeightRule();
			if (hasRule(ruleLocal)) {
				this.weightRule = ruleLocal;
			}
			ruleLocal = baseLocal.getSpacingRule();
			if (hasRule(ruleLocal)) {
				this.spacingRule = ruleLocal;
			}
			ruleLocal = baseLocal.getTintRule();
			if (hasRule(ruleLocal)) {
				this.tintRule = ruleLocal;
			}
			ruleLocal = baseLocal.getStrokeRule();
			if (hasRule(ruleLocal)) {
				this.strokeRule = ruleLocal;
			}
			ruleLocal = baseLocal.getFillRule();
			if (hasRule(ruleLocal)) {
				this.fillRule = ruleLocal;
			}
			ruleLocal = baseLocal.getCornerRule();
			if (hasRule(ruleLocal)) {
				this.cornerRule = ruleLocal;
			}
			ruleLocal = baseLocal.getShadowRule();
			if (hasRule(ruleLocal)) {
				this.shadowRule = ruleLocal;
			}
			ruleLocal = baseLocal.getInsetRule();
			if (hasRule(ruleLocal)) {
				this.insetRule = ruleLocal;
			}
			ruleLocal = baseLocal.getOffsetRule();
			if (hasRule(ruleLocal)) {
				this.offsetRule = ruleLocal;
			}
			ruleLocal = baseLocal.getScaleRule();
			if (hasRule(ruleLocal)) {
				this.scaleRule = ruleLocal;
			}
			ruleLocal = baseLocal.getVisibilityRule();
			if (hasRule(ruleLocal)) {
				this.visibilityRule = ruleLocal;
			}
			ruleLocal = baseLocal.getClipRule();
			if (hasRule(ruleLocal)) {
				this.clipRule = ruleLocal;
			}
		}

		/**
		 * Package-private: ConfigurableStyle creates one per instance in applyDefaults.
		 */
		Builder() {
		}
	}

}
