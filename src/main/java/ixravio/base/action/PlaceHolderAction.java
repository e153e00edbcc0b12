/*
 * Defines an action whose constructor, initialization and event handler all do nothing, leaving
 * every property at its inherited default.
 */
package ixravio.base.action;

import java.awt.event.ActionEvent;

public class PlaceHolderAction extends ExtendedAction{

	public PlaceHolderAction(){
	}

	@Override
	public void initialize() {
                // Do nothing
        }	

	public void actionPerformed(ActionEvent actionEvent){
                // Do nothing
	}


}
