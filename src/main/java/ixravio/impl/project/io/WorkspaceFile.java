/*
 * Models a workspace as a list of projects, stored in a .wks file. load reads the file line by
 * line and builds each project through ProjectFileProvider, skipping those that are missing or
 * unreadable. save writes the current projects back as absolute paths. addProject and
 * removeProject keep the list free of duplicates and notify workspace listeners of each real
 * change. load must be called before the projects are filled, because the constructor reads
 * nothing.
 */
package ixravio.impl.project.io;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.impl.logger.Logger;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;
import ixravio.project.event.IWorkspaceListener;
import ixravio.project.event.WorkspaceEvent;

/**
 * A workspace read from its .wks file, which lists the absolute paths of its projects' .prj files,
 * one per line.
 */
public class WorkspaceFile implements IWorkspace
{
    private IAbstractFile file_;

    /**
     * Empty until load runs or projects are added.
     */
    private List<IProject> projects_ = new ArrayList<IProject>();

    private List<IWorkspaceListener> listeners_ = new ArrayList<IWorkspaceListener>();

    public WorkspaceFile(IAbstractFile file)
    {
        file_ = file;
    }

    /**
     * Drops the projects and adds those of the workspace file; a project that cannot be read is
     * skipped with a warning.
     */
    public void load() throws FileInterpreterException
    {
        List<String> lines;
        try
        {
            // A read failure is thrown before the old project list is touched.
            lines = Files.readAllLines(file_.getFile().toPath());
        }
        catch (IOException e)
        {
            throw new FileInterpreterException("Cannot read the workspace " + file_.getFile(), e);
        }
        // The list is replaced, not cleared, and no projectRemoved events are sent for the dropped
        // projects.
        projects_ = new ArrayList<IProject>();
        for (String line : lines)
        {
            // Blank lines are skipped, so a trailing empty line is harmless.
            if (line.trim().isEmpty())
            {
                continue;
            }
            IAbstractFile prj = FileSystem.getInstance().createAbstractFile(line.trim());
            // Paths that are not regular files are logged and skipped, so one missing project does
            // not stop the load.
            if (!prj.getFile().isFile())
            {
                Logger.getInstance().warning("The project " + prj.getFile() + " does not exist.");
                continue;
            }
            try
            {
                // Goes through addProject, so listeners hear of each loaded project, and a path
                // listed twice is handled there.
                addProject((IProject) new ProjectFileProvider().createFromFile(prj));
            }
            catch (FileInterpreterProviderException e)
            {
                Logger.getInstance().warning(e.getMessage());
            }
        }
    }

    public void save() throws FileInterpreterException
    {
        List<String> lines = new ArrayList<String>();
        for (IProject project : projects_)
        {
            // Absolute paths keep the file readable from any working directory.
            lines.add(project.getAbstractFile().getFile().getAbsolutePath());
        }
        try
        {
            Files.write(file_.getFile().toPath(), lines);
        }
        catch (IOException e)
        {
            throw new FileInterpreterException("Cannot write the workspace " + file_.getFile(), e);
        }
    }

    public IAbstractFile getAbstractFile()
    {
        return file_;
    }

    public boolean holdsProject(IAbstractFile projectFile)
    {
        // Compares by reference, not by path, so two different IAbstractFile objects for one .prj
        // file count as two projects.
        return projects_.stream().anyMatch(known -> known.getAbstractFile() == projectFile);
    }

    public void addProject(IProject project)
    {
        // A duplicate is ignored silently and sends no event.
        if (holdsProject(project.getAbstractFile()))
        {
            return;
        }
        projects_.add(project);
        // Listeners are called on a copy, so one may register others during the call.
        new ArrayList<IWorkspaceListener>(listeners_)
            .forEach(listener -> listener.projectAdded(new WorkspaceEvent(project)));
    }

    public void removeProject(IProject project)
    {
        // Only a project that was really in the list causes a projectRemoved event.
        if (projects_.remove(project))
        {
            new ArrayList<IWorkspaceListener>(listeners_)
                .forEach(listener -> listener.projectRemoved(new WorkspaceEvent(project)));
        }
    }

    public void addWorkspaceListener(IWorkspaceListener listener)
    {
        // The same listener is registered at most once, so it hears each event once.
        if (!listeners_.contains(listener))
        {
            listeners_.add(listener);
        }
    }

    public String toString()
    {
        String name = file_.getName();
        // Drops the extension for display, so "main.wks" shows as "main".
        return name.endsWith(".wks") ? name.substring(0, name.length() - 4) : name;
    }
}
