/*
 * Third-party loginer with an injectable no-argument constructor; its Context field and its empty
 * cancel hooks all come from AbsTestLoginerBy3rd.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

//******************************************************GOOGLE******************************************************
public class TestLoginerByGoogle extends AbsTestLoginerBy3rd implements ILoginerBy3rd{

	@Inject public TestLoginerByGoogle() {}
	
}
