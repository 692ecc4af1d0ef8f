package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

//  Property reference to OnboardingFragment.showViewPager used when saving the instance state
internal class SaveInstanceStateShowViewPagerReference
//  Constructor of the parent class
(
	//  The OnboardingFragment object
	fragment: OnboardingFragment
) : MutablePropertyReference0(fragment) {
	//  Getter method
	override fun get(): Any? {
		// Reads the fragment's field on every call, so a ViewPager stored later by the location
		// observer is returned.
		return (receiver as OnboardingFragment).showViewPager
	}

	//  Setter Method
	override fun set(value: Any?) {
		(receiver as OnboardingFragment).showViewPager = value as ViewPager?
	}

	//  Required: Name of the property
	override fun getName(): String {
		return "showViewPager"
	}

	//  Required: The class it belongs to
	override fun getOwner(): KDeclarationContainer {
		return Reflection.getOrCreateKotlinClass(OnboardingFragment::class.java)
	}

	//  Required: Getter signature
	override fun getSignature(): String {
		// JVM signature of the getter: no arguments, returns a ViewPager. It must match
		// showViewPager's type, together with the name above.
		return "getShowViewPager()Landroidx/viewpager/widget/ViewPager;"
	}
}
