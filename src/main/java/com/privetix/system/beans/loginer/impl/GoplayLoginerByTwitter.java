/*
 * Third-party loginer whose Context and empty cancel hooks come from AbsGoplayLoginerBy3rd.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

public class GoplayLoginerByTwitter extends AbsGoplayLoginerBy3rd implements ILoginerBy3rd{

	@Inject public GoplayLoginerByTwitter() {}

}
