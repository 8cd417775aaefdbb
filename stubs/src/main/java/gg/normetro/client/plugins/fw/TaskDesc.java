// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	int priority() default 0;

	// A blocking task that acts ends the tick.
	boolean blocking() default false;

	// Subscribe the task to the event bus while the plugin runs.
	boolean register() default false;
}
